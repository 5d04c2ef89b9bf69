/*
 * Holds one offerwall tab-click record (user ID, unit ID, eight Int counters and a referer tab)
 * and renders it as a JSON object through its AssertData overrides.
 */
package com.tnkfactory.ad.tnkassert

data class OfferwallTabClickOld(
    val userId: String,  //사용자 ID
    val unitId: String,  //광고 단위 ID
    val freeChargingStation1: Int,
    val freeChargingStation2: Int,
    val freeChargingStation3: Int,
    val freeChargingStation4: Int,
    val participationList1: Int,
    val participationList2: Int,
    val participationList3: Int,
    val participationList4: Int,
    val refererTab : String
) : AssertData() {
    /**
     * Constant document name, the same for every instance whatever the field values.
     */
    override fun getDocName(): String {
        return "offerwalltabclick"
    }

    /**
     * String fields are wrapped in quotes and the Int counters go in bare as JSON numbers;
     * trimIndent strips the shared indentation so the text starts at the opening brace.
     */
    override fun postData(): String {
        return """
            {
                "userId": "$userId",
                "unitId": "$unitId",
                "freeChargingStation1": $freeChargingStation1,
                "freeChargingStation2": $freeChargingStation2,
                "freeChargingStation3": $freeChargingStation3,
                "freeChargingStation4": $freeChargingStation4,
                "participationList1": $participationList1,
                "participationList2": $participationList2,
                "participationList3": $participationList3,
                "participationList4": $participationList4,
                "refererTab": "$refererTab"
            }
        """.trimIndent()
    }

}
