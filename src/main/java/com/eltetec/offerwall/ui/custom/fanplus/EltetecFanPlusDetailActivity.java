package com.eltetec.offerwall.ui.custom.fanplus;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** An ad's detail opened from the FanPlus list (the default detail screen). */
public class EltetecFanPlusDetailActivity extends EltetecDefaultDetailActivity {
}
