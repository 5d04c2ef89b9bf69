/*
 * Holds one small sponsorship-click record and serializes it to JSON through its AssertData
 * overrides under a fixed document name.
 */
package com.tnkfactory.ad.tnkassert

data class SponsorshipClickSmall(
    val userId : String,            //사용자 ID
    val unitId : String,            //광고 ID
    val itemId : String,            //상품 ID
    val creativesId : String,       //소재 ID
    val refererTab : String,        //refer tab
    val rank : Int,
) : AssertData() {
    override fun getDocName(): String {
        return "sponsorshipclicksmall"
    }

    /**
     * The five string fields are quoted and rank is written bare as a JSON number, so rank 3 gives
     * "rank": 3.
     */
    override fun postData(): String {
        return """
            {
                "userId": "$userId",
                "unitId": "$unitId",
                "itemId": "$itemId",
                "creativesId": "$creativesId",
                "refererTab": "$refererTab",
                "rank": $rank
            }
        """.trimIndent()
    }


}
