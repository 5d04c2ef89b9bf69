/*
 * Holds compile-time SDK constants: build flags, default device identifiers, the SDK package name,
 * ad status codes, the SDK version string and text placeholders.
 */
package com.tnkfactory.ad.rwd.data.constants

object Constants {
    const val IS_DEV = false
    const val DRM_DEFAULT = "00000000000000000000000000000000"
    const val ADID_DEFAULT = "00000000000000000000000000000000"
    const val SDK_PACKAGE = "com.tnkfactory.ad"
    const val STAT_CD_NO = 0 // 광고 종료
    const val STAT_CD_YES = 1 // 정상
    const val STAT_CD_TEST = 2 // 테스트
    const val STAT_CD_CHK = 3 // 검수중
    const val STAT_CD_AUTH = 4 // 인증 광고
    const val STAT_CD_SUS = 8 // suspension
    const val STAT_CD_ERR = 9 // 오류
    /**
     * Falls outside the 0–9 range the other status codes use.
     */
    const val STAT_CD_UNKNOWN = 99
    const val VERSION_NUMBER = "8.08.28"
    const val PLACE_HOLDER_ATTEND = "{attend}"
    const val PLACE_HOLDER_UNIT = "{unit}"

    const val DEBUG = false
}
