package com.igaworks.adpopcorn.renewal;

import android.graphics.Color;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.OfferwallStrings;

/**
 * Global mutable style settings read by the offerwall screens; since fields are static and
 * non-final, assign them before the offerwall UI is created for changes to apply.
 */
public class ApRewardStyle {
    /**
     * Captured once at class load from the current OfferwallStrings instance, so later string
     * changes there are not reflected here.
     */
    public static String offerwallTitle = OfferwallStrings.getInstance().offerwallTitle;  // 오퍼월 화면 상단 title 값을 설정.

    public static int mainOfferwallColor = Color.parseColor("#2685F4");  // 오퍼월 대표 색상값
    public static boolean enableEdgeToEdge = true;   // edge-to-edge 화면 사용 여부
    public static boolean useSystemBarLightIcon = true;  // 시스템 바 밝은 아이콘 사용 여부
    public static int splashProgressDrawableId = R.drawable.igaw_ap_circular_progress_bar;  // 스플래시 진행 표시 drawable
}
