package kr.veltefen.naswallkit.define

import java.text.NumberFormat
import java.util.Locale

/**
 * 광고 정보
 */
class GaltaVioAdInfo(
    /**
     * 광고 아이디
     */
    val id: Int,
    /**
     * 광고 이름
     */
    val title: String,
    /**
     * 미션 설명
     */
    val missionText: String,
    /**
     * 아이콘 주소
     */
    val iconUrl: String,
    /**
     * 가격 - "무료" 같은 텍스트 포함
     */
    val adPrice: String,
    /**
     * 참여 보상
     */
    val rewardPrice: Int,
    /**
     * 참여 보상 단위 - "원" 같은 텍스트
     */
    val rewardUnit: String,
    /**
     * 광고 카테고리
     */
    val category: GaltaVioAdCategory,
    /**
     * 내부 전용 정보
     */
    val __internal: GaltaVioAdInfoInternal,
) {
    /**
     * Locale.US groups with commas: 3500 and "원" give "3,500원". The format does not follow the
     * device locale.
     */
    fun rewardText(): String {
        return "${(NumberFormat.getNumberInstance(Locale.US).format(rewardPrice))}$rewardUnit"
    }

    /**
     * The sample data is for previews only. The empty strings and zero ids in the internal part
     * are never meant for a real request.
     */
    companion object {
        @JvmStatic
        fun sampleForPreview() =
            GaltaVioAdInfo(
                9767,
                "샘플월드(레벨27달성)",
                "다운로드 후 실행하세요.",
                "https://ads.example/icon/20210827164652912083398_1630050415.png",
                "무료",
                3500,
                "원",
                GaltaVioAdCategory.APP,
                GaltaVioAdInfoInternal("", 12, 0, 0, false, "", "", "")
            )
    }
}
