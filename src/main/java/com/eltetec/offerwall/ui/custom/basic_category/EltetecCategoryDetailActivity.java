package com.eltetec.offerwall.ui.custom.basic_category;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

/** An ad's detail opened from the category list (the default detail screen). */
public class EltetecCategoryDetailActivity extends EltetecDefaultDetailActivity {
}
