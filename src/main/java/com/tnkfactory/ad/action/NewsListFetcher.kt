/*
 * Fetches the news list into the repository and returns a copy of it. An error result is passed
 * through. Parse failures get code 500, and a Pass result or an exception thrown while fetching
 * gets code 0.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.TnkOffRepository
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.framework.vo.ValueObject

class NewsListFetcher(
    private val repository: TnkOffRepository
) : () -> ResultState<ArrayList<*>> {

    override fun invoke(): ResultState<ArrayList<*>> {
        try {
            val retUrl = repository.serviceTask.getNewsList()
            if (retUrl is ResultState.Success) {
                try {
                    // The list is cleared before parsing, so a parse failure leaves the shared
                    // news list empty.
                    repository.newsList.clear()
                    repository.newsList.addAll(
                        AdListParser.parseNewsListVo(retUrl.value as ValueObject)
                    )
                    return ResultState.Success(ArrayList(repository.newsList))
                } catch (e: Exception) {
                    return ResultState.Error(TnkError(500, "에러 : " + e.message, e))
                }
            } else if (retUrl is ResultState.Error) {
                return ResultState.Error(retUrl.e)
            } else if (retUrl is ResultState.Pass) {
                return ResultState.Error(TnkError(0, "pass"))
            }
            throw NoWhenBranchMatchedException()
        } catch (e: Exception) {
            // This also catches the throw above, so an unexpected result kind becomes a code-0
            // error; a null message falls back to "error".
            return ResultState.Error(TnkError(0, e.message ?: "error", e))
        }
    }
}
