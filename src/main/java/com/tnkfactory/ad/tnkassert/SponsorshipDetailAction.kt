/*
 * Holds the fields of a sponsorship detail action event and turns them into a JSON body.
 * AssertData consumers get that body through postData, under the docName
 * "sponsorshipdetailaction".
 */
package com.tnkfactory.ad.tnkassert

data class SponsorshipDetailAction(
    val userId: String,
    val unitId: String,
    val itemId: String,
    val creativesId: String,
    val refererTab: String,
    val itemTitleKey: String,
    val itemAdType: String,
    val tabNameKey: String,
    val rank: Int,
    val area: String,
) : AssertData() {
    override val docName: String get() = "sponsorshipdetailaction"

    /**
     * Each string field is wrapped in quotes, while rank is written as a bare JSON number.
     * trimIndent removes the shared leading indentation.
     */
    override fun postData(): String {
        return """
            {
                "userId": "${userId}",
                "unitId": "${unitId}",
                "itemId": "${itemId}",
                "creativesId": "${creativesId}",
                "refererTab": "${refererTab}",
                "itemTitleKey": "${itemTitleKey}",
                "itemAdType": "${itemAdType}",
                "tabNameKey": "${tabNameKey}",
                "rank": ${rank},
                "area": "${area}"
            }
        """.trimIndent()
    }
}
