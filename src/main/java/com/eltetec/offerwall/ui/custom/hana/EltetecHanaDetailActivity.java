package com.eltetec.offerwall.ui.custom.hana;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** An ad's detail opened from the Hana list (the default detail screen). */
public class EltetecHanaDetailActivity extends EltetecDefaultDetailActivity {
}
