package com.eltetec.offerwall.ui.custom.ibk;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** An ad's detail opened from the IBK publishers' list (the default detail screen). */
public class EltetecIBKDetailActivity extends EltetecDefaultDetailActivity {
}
