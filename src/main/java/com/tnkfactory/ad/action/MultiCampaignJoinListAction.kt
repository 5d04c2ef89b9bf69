/*
 * Fetches the multi-campaign join list from the repository's service task and turns the raw reply
 * into a ResultState. An empty reply gives success with an empty list. Otherwise a ret_cd of 0
 * gives the parsed items and any other code gives an error. Transport errors pass through
 * unchanged, and Pass or any other state becomes error code 0 with the message pass.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.TnkOffRepository
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes

class MultiCampaignJoinListAction(
    private val repository: TnkOffRepository
) : Function0<ResultState<*>> {
    override fun invoke(): ResultState<*> {
        val result = repository.serviceTask.getMultiCampaignJoinList()
        return when (result) {
            is ResultState.Success -> {
                if (result.value.size() < 1) {
                    ResultState.Success(ArrayList<Any>())
                } else {
                    val rtCode = result.value.getInt("ret_cd")
                    val rtMsg = result.value.getString("ret_msg")
                    if (rtCode == 0) {
                        ResultState.Success(
                            AdListParser.parseMultiCampaignJoinListItem(
                                result.value
                            )
                        )
                    } else {
                        // When ret_msg is null, the message comes from the code instead, so a
                        // ret_cd of 5 with no message gets the ErrorCodes text for 5.
                        ResultState.Error(TnkError(rtCode, rtMsg ?: ErrorCodes.getErrorMessage(rtCode)))
                    }
                }
            }
            is ResultState.Error -> ResultState.Error(result.e)
            is ResultState.Pass ->  ResultState.Error(TnkError(0, "pass"))
            else ->  ResultState.Error(TnkError(0, "pass"))
        }
    }
}
