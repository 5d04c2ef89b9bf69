/*
 * Builds a dialog with a JavaScript-enabled WebView and a close button from one of three campaign
 * types. It loads the redirect or news URL when one is set, otherwise the landing URL. A runnable
 * on the main looper calls the listener after the minimum view time. dismiss removes that
 * runnable, so closing early never completes the campaign.
 */
package com.igaworks.adpopcorn;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Shows a viewing campaign's page (news, webtoon) full screen; once the page has been open for the
 * campaign's minimum view time the listener's onComplete runs (the caller then completes the campaign).
 */
public class RewardDialog extends Dialog {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable complete;

	public RewardDialog(Context context, int themeId, OfferListState campaign, OfferwallStrings settings, final RewardDialogListener listener) {
		this(context, themeId, campaign.getRedirectUrl() != null ? campaign.getRedirectUrl() : campaign.getLandingUrl(), campaign.getMinViewSec(), settings, listener);
	}

	/** A native CPM ad's news campaign. */
	public RewardDialog(Context context, int themeId, CampaignInfo campaign, OfferwallStrings settings, final RewardDialogListener listener) {
		this(context, themeId, campaign.getNewsUrl() != null ? campaign.getNewsUrl() : campaign.getLandingUrl(), campaign.getMinViewSec(), settings, listener);
	}

	/** A custom native ad's viewing campaign. */
	public RewardDialog(Context context, int themeId, NativeCampaign campaign, OfferwallStrings settings, final RewardDialogListener listener) {
		this(context, themeId, campaign.getRedirectUrl() != null ? campaign.getRedirectUrl() : campaign.getLandingUrl(), campaign.getMinViewSec(), settings, listener);
	}

	private RewardDialog(Context context, int themeId, String url, int minViewSec, OfferwallStrings settings, final RewardDialogListener listener) {
		super(context, themeId);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link clicks inside this WebView instead of opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		// A null URL leaves the page blank, but the completion is still scheduled.
		if (url != null) webView.loadUrl(url);
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		Button close = new Button(context);
		close.setText(settings.closeLabel);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		complete = new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onComplete();
			}
		};
		// The delay starts when the dialog is built, not when it is shown. Example: 15 s gives
		// 15000 ms, and a negative value gives 0, which completes at once.
		handler.postDelayed(complete, Math.max(0, minViewSec) * 1000L);
		// Back-button cancellation goes through dismiss, which also removes the pending
		// completion.
		setOnCancelListener(null);
	}

	@Override
	public void dismiss() {
		handler.removeCallbacks(complete);
		super.dismiss();
	}
}
