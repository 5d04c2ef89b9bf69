/*
 * Reads a page type and one key from the launching intent, builds the web offerwall layout as the
 * content view and lets that layout decide what the back key does; a static helper pads a view by
 * the system window insets.
 */
package com.igaworks.adpopcorn.renewal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import com.igaworks.adpopcorn.renewal.layout.web.ApRewardWebOfferWallLayout;
import ui.insets.RewardWindowInsetsListener;

/**
 * Full-screen host of the web offerwall. "offerwallWebPageType" picks the page (0 offerwall,
 * 2 open URL "offerwallOpenURL", 3 bridge "bridgePlacementId", 4 CS, 5 campaign detail "cKey").
 */
public class ApRewardWebOfferWallActivity extends Activity {
	private ApRewardWebOfferWallLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("offerwallWebPageType", 0);
		// Only types 2, 3 and 5 read a key and all others get "", while an absent extra gives
		// null, e.g. type 3 without bridgePlacementId.
		String key = type == 2 ? getIntent().getStringExtra("offerwallOpenURL")
				: type == 3 ? getIntent().getStringExtra("bridgePlacementId")
				: type == 5 ? getIntent().getStringExtra("cKey") : "";
		layout = new ApRewardWebOfferWallLayout(this);
		layout.setOnApplyWindowInsetsListener(new RewardWindowInsetsListener());
		setContentView(layout);
		layout.setOfferwallActivity(this, this);
		layout.initOfferwallLayout(type, key);
	}

	@Override
	public void onBackPressed() {
		// The layout returns true when it leaves the key to the activity, which then closes as
		// usual; before the layout exists the default applies.
		if (layout == null || layout.onBackPressed()) super.onBackPressed();
	}

	/** Keeps the offerwall clear of the system bars. */
	public static WindowInsets b(View view, WindowInsets insets) {
		view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		// The insets are returned unchanged, so child views still receive them.
		return insets;
	}
}
