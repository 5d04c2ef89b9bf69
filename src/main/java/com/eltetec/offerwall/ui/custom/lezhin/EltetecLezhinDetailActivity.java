package com.eltetec.offerwall.ui.custom.lezhin;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** An ad's detail opened from the Lezhin list (the default detail screen). */
public class EltetecLezhinDetailActivity extends EltetecDefaultDetailActivity {
}
