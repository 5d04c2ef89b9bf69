/*
 * Holds the fields of a sponsorship detail show event and turns them into a JSON body, published
 * through postData under the docName "sponsorshipdetailshow".
 */
package com.tnkfactory.ad.tnkassert

data class SponsorshipDetailShow(
    val userId: String,
    val unitId: String,
    val itemId: String,
    val creativesId: String,
    val refererTab: String,
    val rank: Int,
    val area: String,
) : AssertData() {
    override val docName: String get() = "sponsorshipdetailshow"

    /**
     * Values are inserted as written, with rank unquoted.
     */
    override fun postData(): String {
        return """
            {
                "userId": "${userId}",
                "unitId": "${unitId}",
                "itemId": "${itemId}",
                "creativesId": "${creativesId}",
                "refererTab": "${refererTab}",
                "rank": ${rank},
                "area": "${area}"
            }
        """.trimIndent()
    }
}
