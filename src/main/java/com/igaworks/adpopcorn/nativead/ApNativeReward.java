/*
 * Requests a list of reward campaigns, shows them in a horizontally paged carousel under an
 * optional header row, and takes a tapped campaign through a two-step server check before opening
 * its landing page. loadAd sends the list request. The shared network callback
 * onNetResponseListener routes each reply by request type to a handler, and the list handler
 * parses campaigns, builds or refreshes the views and starts timed page rotation. Tapping a page
 * opens a reward dialog whose join button sends a check request; a successful check sends the join
 * request, whose reply launches the redirect URL. The message set fetched in loadAd feeds every
 * dialog, so loadAd has to run before any campaign interaction, and header settings are read only
 * when the header is first built.
 */
package com.igaworks.adpopcorn.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.internal.AdPopcornSdk;
import com.igaworks.adpopcorn.internal.network.OfferWallAdapter;
import com.igaworks.adpopcorn.internal.parser.CampaignParser;
import com.igaworks.adpopcorn.activity.dialog.DialogHelper;
import com.igaworks.adpopcorn.cores.common.AdpopcornDisplayUtils;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.common.NetworkChecker;
import com.igaworks.adpopcorn.cores.common.SessionManager;
import com.igaworks.adpopcorn.cores.common.CommonUtils;
import com.igaworks.adpopcorn.cores.model.OfferItem;
import com.igaworks.adpopcorn.cores.model.ServerResponse;
import com.igaworks.adpopcorn.nativead.adapter.NativeRewardAdapter;
import com.igaworks.adpopcorn.nativead.adapter.SpaceItemDecoration;
import com.igaworks.adpopcorn.renewal.dialog.RewardDialog;
import com.igaworks.adpopcorn.style.APSize;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the network listener so that all three request types return to this one object.
 */
public class ApNativeReward extends LinearLayout implements OfferWallAdapter.NetResponseListener {

    /**
     * Held weakly so the view does not keep its context alive; every use calls get() again, and
     * several paths cast the result to Activity.
     */
    private WeakReference<Context> contextRef;

    /**
     * Created once by buildViews; later loads reuse it and only swap its data.
     */
    private ViewPager2 pager;
    private NativeRewardAdapter adapter;
    /**
     * Parsed campaign list, replaced on each successful load and indexed by the pager's current
     * item when a page is tapped.
     */
    private List<OfferItem> campaigns;
    /**
     * Campaign picked by the last page tap; the check request reads its auth value and the
     * check-reply handler reads its event value.
     */
    private OfferItem selectedCampaign;
    private RewardDialog rewardDialog;
    /**
     * Created lazily by loadAd or joinCampaign and reused for every later request.
     */
    private OfferWallAdapter requester;
    private DialogHelper.ResultDialog resultDialog;
    private DialogHelper.LoadingDialog loadingDialog;
    /**
     * Obtained and cleared in loadAd; it supplies the titles, messages and button text for all
     * dialogs, so it is null until loadAd has run.
     */
    private SessionManager messageSet;
    private ApNativeRewardEventListener eventListener;

    /**
     * Index of the page that auto-rolling last moved to; it is reset to 0 on every build and never
     * read back from the pager, so a manual swipe does not change it.
     */
    private int currentIndex = 0;
    /**
     * Stays -1 until setMaxCampaignCount receives a positive value; passed unchanged to the
     * campaign parser.
     */
    private int maxCampaignCount = -1;
    /**
     * Taken from TotalRewardQuantity in the list reply and shown, grouped by thousands, in the
     * header's points text.
     */
    private long totalReward = 0;

    private boolean autoRollingEnabled = false;
    /**
     * Rotation delay in seconds, multiplied by 1000 when posted: the default 4 gives a 4000 ms
     * interval, and a value of 0 or less keeps rotation from starting.
     */
    private int autoRollingTriggerTime = 4;
    /**
     * Main-looper handler created the first time rotation starts; onAttachedToWindow restarts
     * rotation only when it is non-null.
     */
    private Handler handler;
    private Runnable autoRollingTask;

    private String nameText = "참여하고 적립받기";
    private int nameTextColor = Color.parseColor("#191919");

    /**
     * When false, the header shows only the name, with no points text, shortcut text or arrow.
     */
    private boolean enableOfferwallShortcut = true;
    private String offerwallShortcutText = "더 받기";
    private int offerwallShortcutTextColor = Color.parseColor("#292A2E");
    private int offerwallShortcutRewardTextColor = Color.parseColor("#292A2E");

    private int titleTextColor = Color.parseColor("#191919");
    private int titleTextSizeDp = 16;
    private int descTextColor = Color.parseColor("#191919");
    private int descTextSizeDp = 14;
    private boolean ctaBtnLineType = false;
    // -100 means no reward icon is set
    private int rewardIconResourceId = -100;
    private APSize rewardIconResourceSize = new APSize(0, 0);
    private int ctaTextColor = Color.parseColor("#ffffff");
    private int ctaBtnColor = Color.parseColor("#3d5cff");
    private boolean hiddenTopArea = false;
    private int contentsBgColor = Color.parseColor("#ffffff");
    private int contentsLineColor = Color.parseColor("#eeeeee");

    /**
     * When true, a shortcut click skips opening the offerwall and only notifies the listener.
     */
    private boolean useCustomShortCutEvent = false;

    /**
     * Created only when the header is shown with the shortcut enabled and null otherwise, which is
     * why the reload path checks it.
     */
    private TextView pointsTextView;

    public ApNativeReward(@NonNull Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        // Vertical orientation stacks the header row above the pager.
        setOrientation(LinearLayout.VERTICAL);
    }

    public ApNativeReward(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        // Same setup as the single-argument constructor, so the view also works when inflated from
        // XML.
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setNativeRewardEventListener(ApNativeRewardEventListener listener){
        this.eventListener = listener;
    }

    /**
     * Values of zero or below are ignored and the previous limit stays; the limit applies from the
     * next load.
     */
    public void setMaxCampaignCount(int maxCampaignCount){
        if(maxCampaignCount > 0){
            this.maxCampaignCount = maxCampaignCount;
        }
    }

    /**
     * Builds the header and pager on the first successful load, and on later loads only pushes the
     * new data into the existing adapter.
     */
    private void buildViews() {

        // Reload path: returns to page 0, replaces the items and redraws the points text without
        // rebuilding any view, so header settings changed since the first build are not applied.
        if (adapter != null) {
            pager.setCurrentItem(0);
            adapter.setItems(campaigns);
            currentIndex = 0;
            adapter.notifyDataSetChanged();

            String totalRewardStr;
            try {
                // Example: a total of 1234567 formats to "1,234,567"; if formatting fails, the raw
                // number is used.
                DecimalFormat formatter = new DecimalFormat("###,###");
                totalRewardStr = formatter.format(totalReward);
            } catch (Exception e) {
                totalRewardStr = totalReward + "";
            }
            if(pointsTextView != null){
                CommonUtils.setTextStyle(pointsTextView, totalRewardStr, 14, offerwallShortcutRewardTextColor, null, 0, 1, TextUtils.TruncateAt.END, true);
            }

            return;
        }

        // Casts the context to Activity; a non-Activity context throws here, and the exception
        // propagates to the list-reply handler, which reports it as error 9999.
        AdpopcornDisplayUtils.init((Activity) contextRef.get());

        // Header width is the screen width minus 40 dp; for example, a 1080 px screen at density 3
        // gives 1080 − 120 = 960 px.
        int width = AdpopcornDisplayUtils.getScreenWidth() - AdpopcornDisplayUtils.dpToPx(contextRef.get(), 40);
        Drawable rewardIconDrawable = null;
        // The -100 sentinel means no icon was set, which leaves the drawable null.
        if (getRewardIconResourceId() != -100) {
            rewardIconDrawable = getContext().getDrawable(getRewardIconResourceId());
        }

        if (!hiddenTopArea) {
            LinearLayout topLayout = new LinearLayout(contextRef.get());
            // Fixed 19 dp height with a 12 dp gap above the pager, centred within the layout.
            LayoutParams topLayoutParam = new LayoutParams(width, AdpopcornDisplayUtils.dpToPx(contextRef.get(), 19));
            topLayoutParam.gravity = Gravity.CENTER;
            topLayoutParam.bottomMargin = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 12);
            topLayout.setLayoutParams(topLayoutParam);
            topLayout.setOrientation(LinearLayout.HORIZONTAL);
            topLayout.setGravity(Gravity.CENTER);
            addView(topLayout);

            TextView nameView = new TextView(contextRef.get());
            // Zero width with weight 1 gives the name all the space that the points text, shortcut
            // text and arrow leave over.
            LayoutParams nameViewParam = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            nameViewParam.rightMargin = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 8);
            nameView.setLayoutParams(nameViewParam);
            nameView.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            topLayout.addView(nameView);
            CommonUtils.setTextStyle(nameView, nameText, 16, nameTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);

            // The points text, shortcut text and arrow each get the same click handler, so a tap
            // on any of them triggers the shortcut.
            if (enableOfferwallShortcut) {

                pointsTextView = new TextView(contextRef.get());
                LayoutParams pointsViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                pointsTextView.setLayoutParams(pointsViewParam);
                pointsTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                pointsTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleShortcutClick();
                    }
                });

                String totalRewardStr;
                try {
                    DecimalFormat formatter = new DecimalFormat("###,###");
                    totalRewardStr = formatter.format(totalReward);
                } catch (Exception e) {
                    totalRewardStr = totalReward + "";
                }
                CommonUtils.setTextStyle(pointsTextView, totalRewardStr, 14, offerwallShortcutRewardTextColor, null, 0, 1, TextUtils.TruncateAt.END, true);
                topLayout.addView(pointsTextView);

                TextView offerwallShortcutTextView = new TextView(contextRef.get());
                LayoutParams offerwallShortcutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, AdpopcornDisplayUtils.dpToPx(contextRef.get(), 19));
                offerwallShortcutParam.leftMargin = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 4);
                offerwallShortcutTextView.setLayoutParams(offerwallShortcutParam);
                offerwallShortcutTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                offerwallShortcutTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleShortcutClick();
                    }
                });
                CommonUtils.setTextStyle(offerwallShortcutTextView, offerwallShortcutText, 14, offerwallShortcutTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);
                topLayout.addView(offerwallShortcutTextView);

                ImageView offerwallShortcutIconView = new ImageView(contextRef.get());
                LayoutParams offerwallShortcutIconParam = new LayoutParams(AdpopcornDisplayUtils.dpToPx(contextRef.get(), 16), AdpopcornDisplayUtils.dpToPx(contextRef.get(), 17));
                offerwallShortcutIconParam.leftMargin = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 2);
                offerwallShortcutIconParam.gravity = Gravity.TOP;
                offerwallShortcutIconView.setLayoutParams(offerwallShortcutIconParam);
                offerwallShortcutIconView.setScaleType(ImageView.ScaleType.FIT_XY);
                offerwallShortcutIconView.setImageResource(R.drawable.ap_reward_native_more_2);
                // Tints the arrow with the shortcut text colour so that the two match.
                offerwallShortcutIconView.setColorFilter(offerwallShortcutTextColor, PorterDuff.Mode.SRC_ATOP);
                offerwallShortcutIconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleShortcutClick();
                    }
                });

                // The reward icon is optional; a missing drawable is silently skipped
                try {
                    if (pointsTextView != null) {
                        // Bounds come from rewardIconResourceSize converted from dp, so the
                        // default 0 by 0 size shows no icon until a size is set.
                        rewardIconDrawable.setBounds(0, 0, AdpopcornDisplayUtils.dpToPx(contextRef.get(), rewardIconResourceSize.width), AdpopcornDisplayUtils.dpToPx(contextRef.get(), rewardIconResourceSize.height));
                        pointsTextView.setCompoundDrawables(rewardIconDrawable, null, null, null);
                        pointsTextView.setCompoundDrawablePadding(AdpopcornDisplayUtils.dpToPx(contextRef.get(), 4));
                    }
                } catch (Exception ignored) {
                }

                topLayout.addView(offerwallShortcutIconView);
            }
        }

        pager = new ViewPager2(contextRef.get());

        // Fixed 82 dp height, with the width filling the layout.
        FrameLayout.LayoutParams pagerLayoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, AdpopcornDisplayUtils.dpToPx(contextRef.get(), 82));
        pager.setLayoutParams(pagerLayoutParam);

        // The adapter receives the page click listener and this view itself.
        adapter = new NativeRewardAdapter(contextRef.get(), campaigns, campaignClickListener, this);
        pager.setAdapter(adapter);
        // Keeps three pages on each side of the current one attached, so the neighbours that peek
        // in are already laid out.
        pager.setOffscreenPageLimit(3);

        int offset = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 10);
        int nextItemVisibleOffset = AdpopcornDisplayUtils.dpToPx(contextRef.get(), 20);
        // 10 dp + 20 dp gives 30 dp of shift for each page position away from the centre.
        int currentItemHorizontalMargin = offset + nextItemVisibleOffset;
        // Shift pages so that the neighbouring items peek in from the sides
        pager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Worked case: the next page at position 1 moves left by 30 dp and the previous
                // page at −1 moves right by 30 dp, pulling their edges into view; the current page
                // at 0 stays put.
                float myOffset = position * -currentItemHorizontalMargin;
                page.setTranslationX(myOffset);
            }
        });
        SpaceItemDecoration space = new SpaceItemDecoration(AdpopcornDisplayUtils.dpToPx(contextRef.get(), 20));
        pager.addItemDecoration(space);

        addView(pager);

        // Rotation starts from the first page of a freshly built pager.
        currentIndex = 0;
    }

    /**
     * Shows a non-cancelable progress dialog while a check or join request runs; a finishing
     * activity, a collected context or a non-Activity context leaves it unshown, and any exception
     * is swallowed.
     */
    private void showLoadingDialog() {
        try {
            Boolean isFinishing = ((Activity) contextRef.get()).isFinishing();
            if (!isFinishing) {
                loadingDialog = new DialogHelper.LoadingDialog(contextRef.get(), DialogHelper.getThemeResId(contextRef.get()));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Repeated calls do nothing after the first, because the field is cleared once the dialog is
     * dismissed.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The field is cleared only when the dialog was showing at the time of the call.
     */
    private void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
    }

    /**
     * Closes any loading dialog or earlier result dialog first, so only one dialog is on screen;
     * its single button only dismisses it. It relies on messageSet having been set by loadAd.
     */
    private void showResultDialog(String title, String content) {
        dismissLoadingDialog();
        dismissResultDialog();

        // The button label comes from the shared message set, the same source as the titles and
        // bodies passed in.
        String buttonText = (messageSet.confirmButtonText);

        try {
            resultDialog = new DialogHelper.ResultDialog(contextRef.get(),
                    DialogHelper.getThemeResId(contextRef.get()),
                    title,
                    content,
                    -1,
                    buttonText,
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeResultDialog();
                        }
                    },
                    isLandscape(contextRef.get()),
                    false
            );
            resultDialog.setCancelable(false);
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the orientation from the Activity's configuration; any failure, such as a non-Activity
     * context, counts as portrait.
     */
    private boolean isLandscape(Context context) {
        try {
            Configuration configuration = ((Activity) context).getResources().getConfiguration();
            if (configuration != null) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Starts a load: it resets the shared message set, sends list request type 34 and records a
     * load event. The reply arrives later through onNetResponseListener. Any exception raised here
     * is reported to the listener as error 9999.
     */
    public void loadAd() {

        try {
            Logger.log(contextRef.get(), "ApNativeReward", "InFeed Native View loadAd", 3);
            messageSet = SessionManager.getInstance();
            messageSet.clear();

            if (requester == null) {
                requester = new OfferWallAdapter(contextRef.get());
            }
            // The SDK's staging flag only picks the host; the request type and path are the same
            // for both.
            if (AdPopcornSdk.isStagingMode) {
                requester.request(34, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/NativeRewardInfeed", this);
            } else {
                requester.request(34, "https://apapi.adpopcorn.com/ap/v1/sdk/media/NativeRewardInfeed", this);
            }

            // The tracking call is skipped once the weakly held context has been collected.
            if(contextRef.get() != null)
                AdPopcornSdk.getInstance(contextRef.get()).trackEvent("load_native_infeed_ad", "");

        } catch (Exception e) {
            ApNativeRewardError error = new ApNativeRewardError(9999, "Unknown exception");
            if(eventListener != null){
                eventListener.onNativeAdLoadFailed(error);
            }
        }

    }

    private void closeResultDialog() {
        dismissResultDialog();
    }

    /**
     * First step of joining: sends a check request (type 2) carrying the selected campaign's auth
     * value and the current network type. The loading dialog stays up until a reply handler
     * dismisses it. The position only feeds the null check, while the payload comes from
     * selectedCampaign. An out-of-range position or a JSON error lands in the catch and shows the
     * generic error dialog.
     */
    private void joinCampaign(int position) {
        try {
            if (campaigns != null && campaigns.get(position) != null) {
                Logger.log(contextRef.get(), "ApNativeReward", "JoinCampaign", 3);

                if (requester == null) {
                    requester = new OfferWallAdapter(contextRef.get());
                }
                showLoadingDialog();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth", selectedCampaign.getAuth());
                jsonObject.put("network", NetworkChecker.getNetworkType(contextRef.get()));

                if (AdPopcornSdk.isStagingMode) {
                    requester.request(2, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign", jsonObject, this);
                } else {
                    requester.request(2, "https://apapi.adpopcorn.com/ap/v1/sdk/media/checkcampaign", jsonObject, this);
                }
            } else {
                // A null list or a null entry at the position only logs, with no dialog and no
                // request.
                Logger.log(contextRef.get(), "ApNativeReward", "JoinCampaign failed", 3);
            }
        } catch (Exception e) {
            Logger.log(contextRef.get(), "ApNativeReward", "JoinCampaign failed : " + e, 3);
            showResultDialog(messageSet.noticeTitle, messageSet.errorMessage);
        }
    }

    /**
     * The rotation task calls this with the same delay it was scheduled with. The index wraps past
     * the last page: with 3 campaigns, index 2 becomes 3 and then resets to 0. With no list or a
     * single campaign nothing is re-posted, so rotation stops until startAutoRolling runs again.
     */
    private void advancePage(int delay) {
        try {
            currentIndex++;

            if (campaigns != null && campaigns.size() > 1) {
                if (currentIndex >= campaigns.size()) {
                    currentIndex = 0;
                }

                pager.setCurrentItem(currentIndex);
                // Each run re-posts itself with the same delay, which keeps the rotation going
                // while the view is attached.
                handler.postDelayed(autoRollingTask, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the first page advance after autoRollingTriggerTime seconds, but only when
     * rotation is enabled and the time is positive; later advances re-post themselves.
     */
    private void startAutoRolling() {

        try {
            if (autoRollingEnabled) {
                if (autoRollingTriggerTime > 0) {
                    Logger.log(contextRef.get(), "ApNativeReward", "Enable autoRolling : " + autoRollingTriggerTime, 3);

                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }

                    // The task is created once and reused, so that removeCallbacks can find the
                    // pending instance.
                    if (autoRollingTask == null) {
                        autoRollingTask = new Runnable() {
                            @Override
                            public void run() {
                                advancePage(autoRollingTriggerTime * 1000);
                            }
                        };
                    }
                    // Removing pending runs first keeps a single rotation chain when this is
                    // called again by a reload or a reattach.
                    handler.removeCallbacks(autoRollingTask);
                    handler.postDelayed(autoRollingTask, autoRollingTriggerTime * 1000);

                } else {
                    Logger.log(contextRef.get(), "ApNativeReward", "autoRolling time 0", 3);
                }
            } else {
                Logger.log(contextRef.get(), "ApNativeReward", "Disable autoRolling", 3);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Opens the offerwall unless a custom shortcut event was requested, and in both cases notifies
     * the listener if one is set.
     */
    private void handleShortcutClick() {
        if (!useCustomShortCutEvent) {
            Adpopcorn.openOfferwall(contextRef.get());
        }
        if (eventListener != null) {
            eventListener.onShortcutClicked();
        }
    }

    /**
     * Handles the check reply. On success it tracks an engagement event and sends the join request
     * (type 1) with the returned auth, the network type and channel code 7, leaving the loading
     * dialog up for that second request. A timeout, a false Result or a JSON parse error dismisses
     * the loading dialog and shows a result dialog.
     */
    private void handleCheckCampaignResponse(ServerResponse response) {
        if (response != null && response.isTimeout()) {
            dismissLoadingDialog();
            showResultDialog(messageSet.errorTitle, messageSet.errorMessage);
        } else if (response != null && response.getBody().length() > 0) {
            try {
                Logger.log(contextRef.get(), "ApNativeReward", "callbackCheckCampaign result = " + response.getBody(), 3);
                JSONObject responseObj = new JSONObject(response.getBody());
                // Both ResultCode and Result are required; a missing field throws a JSONException
                // and leads to the generic error dialog.
                int resultCode = responseObj.getInt("ResultCode");
                Boolean isSuccess = responseObj.getBoolean("Result");

                if (isSuccess) {
                    String auth = responseObj.getString("Auth");
                    if(contextRef.get() != null)
                        AdPopcornSdk.getInstance(contextRef.get()).trackEvent("media_offerwall_tab_content_engagement", selectedCampaign.getEventValue());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("auth", auth);
                    jsonObject.put("network", NetworkChecker.getNetworkType(contextRef.get()));
                    jsonObject.put("channel_code", 7);

                    if (AdPopcornSdk.isStagingMode) {
                        requester.request(1, "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/joincampaign", jsonObject, this);
                    } else {
                        requester.request(1, "https://apapi.adpopcorn.com/ap/v1/sdk/media/joincampaign", jsonObject, this);
                    }
                } else {
                        dismissLoadingDialog();

                        String title;
                        String body;
                        // Result code 2000 has its own message
                        if(resultCode == 2000){
                            title = messageSet.noticeTitle;
                            body = messageSet.alreadyParticipatedMessage;
                        }
                        else{
                            title = messageSet.errorTitle;
                            body = messageSet.checkFailMessage;
                        }
                        showResultDialog(title, body);
                }
            } catch (JSONException e) {
                dismissLoadingDialog();
                showResultDialog(messageSet.errorTitle, messageSet.errorMessage);
                e.printStackTrace();
            }
        } else {
            // A null response or an empty body shows the empty-response notice.
            dismissLoadingDialog();
            showResultDialog(messageSet.noticeTitle, messageSet.emptyResponseMessage);
        }
    }

    /**
     * Handles the join reply. On success it opens RedirectURL through an ACTION_VIEW intent and
     * refreshes one page; on failure it shows the join-failure dialog. Any exception, including
     * one thrown while starting the activity, ends in the generic error dialog.
     */
    private void handleJoinCampaignResponse(ServerResponse response) {
        if (response != null && response.isTimeout()) {
            dismissLoadingDialog();
            showResultDialog(messageSet.errorTitle, messageSet.errorMessage);
        } else if (response != null && response.getBody().length() > 0) {
            try {
                Logger.log(contextRef.get(), "ApNativeReward", "callbackJoinCampaign result = " + response.getBody(), 3);
                JSONObject jsonObject = new JSONObject(response.getBody());
                Boolean isJoinSuccess = jsonObject.getBoolean("Result");
                String resultMessage = jsonObject.getString("ResultMsg");
                int resultCode = jsonObject.getInt("ResultCode");
                // RedirectURL is optional; a missing or JSON-null value leaves an empty string.
                String redirectURL = "";
                if (jsonObject.has("RedirectURL") && !jsonObject.isNull("RedirectURL")) {
                    redirectURL = jsonObject.getString("RedirectURL");
                }
                if (isJoinSuccess) {
                    Logger.log(contextRef.get(), "ApNativeReward", "callbackJoinCampaign success, redirectURL = " + redirectURL, 3);

                    dismissLoadingDialog();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the intent start an activity even from a context that is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(redirectURL));
                    contextRef.get().startActivity(intent);

                    // Redraws the page at currentIndex, which is the auto-rolling index rather
                    // than the pager's current item.
                    adapter.setItems(campaigns);
                    adapter.notifyItemChanged(currentIndex);
                } else {
                    dismissLoadingDialog();


                    String title;
                    String body;

                    // Result codes 999 and 1000 use the predefined message instead of the server's
                    if (resultCode == 999 || resultCode == 1000) {
                        title = messageSet.joinFailTitle;
                        body = messageSet.invalidCampaignMessage;
                    } else {
                        title = messageSet.joinFailTitle;
                        // All other codes show the server's own ResultMsg text under the
                        // join-failure title.
                        body = resultMessage;
                    }
                    showResultDialog(title, body);
                }
            } catch (Exception e) {
                dismissLoadingDialog();
                showResultDialog(messageSet.errorTitle, messageSet.errorMessage);
                e.printStackTrace();
            }
        } else {
            dismissLoadingDialog();
            showResultDialog(messageSet.noticeTitle, messageSet.emptyResponseMessage);
        }
    }

    /**
     * Handles the list reply. A timeout reports error 5000. A true Result parses campaigns up to
     * maxCampaignCount, builds the views and reports success, or reports 1000 when parsing yields
     * null. A false Result reports the server's code and message. Any exception reports 9999, and
     * a null response or empty body makes no callback.
     */
    private void handleLoadNativeAdResponse(ServerResponse response) {

        try {
            if (response != null && response.isTimeout()) {
                Logger.log(contextRef.get(), "ApNativeReward", "callbackLoadNativeAd timeout", 3);
                if(eventListener != null){
                    eventListener.onNativeAdLoadFailed(new ApNativeRewardError(5000, "Server Timeout"));
                }
                return;
            }

            if (response != null && response.getBody().length() > 0) {

                JSONObject jsonObject = new JSONObject(response.getBody());

                // Each field is optional: a missing Result counts as failure, a missing ResultCode
                // as 0 and a missing ResultMsg as an empty string.
                boolean isResult = false;
                int resultCode = 0;
                String resultMsg = "";

                if (jsonObject.has("Result")) {
                    isResult = jsonObject.getBoolean("Result");
                }

                if (jsonObject.has("ResultCode")) {
                    resultCode = jsonObject.getInt("ResultCode");
                }

                if (jsonObject.has("ResultMsg")) {
                    resultMsg = jsonObject.getString("ResultMsg");
                }

                // Stored before Result is checked, so a failed reply also replaces the total; it
                // is shown on the next build.
                if (jsonObject.has("TotalRewardQuantity")) {
                    totalReward = jsonObject.getInt("TotalRewardQuantity");
                }

                if (isResult) {
                    Logger.log(contextRef.get(), "ApNativeReward", "callbackLoadNativeAd Infeed success", 3);

                    campaigns = CampaignParser.parse(contextRef.get(), response.getBody(), maxCampaignCount);

                    if(campaigns != null){
                        buildViews();
                        if(eventListener != null){
                            eventListener.onNativeAdLoadSuccess();
                        }
                    }
                    else{
                        Logger.log(contextRef.get(), "ApNativeReward", "callbackLoadNativeAd Infeed success, but no Ad", 3);
                        ApNativeRewardError error = new ApNativeRewardError(1000, "Can not find available campaign");
                        if(eventListener != null){
                            eventListener.onNativeAdLoadFailed(error);
                        }
                    }

                    // Rotation is started even when parsing found no campaigns; the first advance
                    // then finds fewer than two and posts nothing more.
                    startAutoRolling();

                } else {
                    Logger.log(contextRef.get(), "ApNativeReward", "callbackLoadNativeAd Infeed fail", 3);
                    ApNativeRewardError error = new ApNativeRewardError(resultCode, resultMsg);
                    if(eventListener != null){
                        eventListener.onNativeAdLoadFailed(error);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if(eventListener != null){
                ApNativeRewardError error = new ApNativeRewardError(9999, "Unknown exception");
                eventListener.onNativeAdLoadFailed(error);
            }
        }
    }

    /**
     * Single entry point for every reply. Unknown types fall through to the default branch, and
     * any exception escaping a handler is swallowed here.
     */
    @Override
    public void onNetResponseListener(int i, ServerResponse response) {

        try {
            // Request types: 1 = join campaign, 2 = check campaign, 34 = load native infeed ad
            switch (i) {
                case 1:
                    handleJoinCampaignResponse(response);
                    break;
                case 2:
                    handleCheckCampaignResponse(response);
                    break;
                case 34:
                    handleLoadNativeAdResponse(response);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The handler exists only after rotation was started once, so reattaching resumes rotation
     * without starting it for a view that never loaded.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            startAutoRolling();
        }
    }

    /**
     * Cancels the pending advance so that the rotation chain stops while the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (handler != null && autoRollingTask != null) {
            handler.removeCallbacks(autoRollingTask);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the interval in seconds exactly as set, with no range check.
     */
    public int getAutoRollingTriggerTime() {
        return autoRollingTriggerTime;
    }

    public int getContentsBgColor() {
        return contentsBgColor;
    }

    public int getContentsLineColor() {
        return contentsLineColor;
    }

    public int getCtaBtnColor() {
        return ctaBtnColor;
    }

    public int getCtaTextColor() {
        return ctaTextColor;
    }

    public int getDescTextColor() {
        return descTextColor;
    }

    public int getDescTextSizeDp() {
        return descTextSizeDp;
    }

    public String getNameText() {
        return nameText;
    }

    public int getNameTextColor() {
        return nameTextColor;
    }

    public int getOfferwallShortcutRewardTextColor() {
        return offerwallShortcutRewardTextColor;
    }

    public String getOfferwallShortcutText() {
        return offerwallShortcutText;
    }

    public int getOfferwallShortcutTextColor() {
        return offerwallShortcutTextColor;
    }

    /**
     * Returns -100 while no icon has been set.
     */
    public int getRewardIconResourceId() {
        return rewardIconResourceId;
    }

    /**
     * Size in dp, converted to pixels when the header icon bounds are set.
     */
    public APSize getRewardIconResourceSize() {
        return rewardIconResourceSize;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSizeDp() {
        return titleTextSizeDp;
    }

    public boolean isCtaBtnLineType() {
        return ctaBtnLineType;
    }

    public boolean isEnableAutoRolling() {
        return autoRollingEnabled;
    }

    public boolean isEnableOfferwallShortcut() {
        return enableOfferwallShortcut;
    }

    public boolean isHiddenTopArea() {
        return hiddenTopArea;
    }

    public boolean isUseCustomShortCutEvent() {
        return useCustomShortCutEvent;
    }

    /**
     * The running task reads this field on each run, so a change takes effect from the next
     * interval; a value of 0 or less only blocks a fresh start.
     */
    public void setAutoRollingTriggerTime(int seconds) {
        this.autoRollingTriggerTime = seconds;
    }

    public void setContentsBgColor(int colorCode) {
        this.contentsBgColor = colorCode;
    }

    public void setContentsLineColor(int colorCode) {
        this.contentsLineColor = colorCode;
    }

    public void setCtaBtnColor(int colorCode) {
        this.ctaBtnColor = colorCode;
    }

    public void setCtaBtnLineType(boolean bool) {
        this.ctaBtnLineType = bool;
    }

    public void setCtaTextColor(int colorCode) {
        this.ctaTextColor = colorCode;
    }

    public void setDescTextColor(int colorCode) {
        this.descTextColor = colorCode;
    }

    public void setDescTextSizeDp(int dpSize) {
        this.descTextSizeDp = dpSize;
    }

    /**
     * Read only inside startAutoRolling, so it must be set before the list reply or a reattach.
     * Turning it off does not cancel a rotation chain that is already running.
     */
    public void setEnableAutoRolling(boolean bool) {
        this.autoRollingEnabled = bool;
    }

    /**
     * Read only when the header is first built; a later change does not alter an existing header.
     */
    public void setEnableOfferwallShortcut(boolean bool) {
        this.enableOfferwallShortcut = bool;
    }

    /**
     * Read only on the first build; when true, the points text is never created.
     */
    public void setHiddenTopArea(boolean bool) {
        this.hiddenTopArea = bool;
    }

    /**
     * Applied to the header name only when the header is first built.
     */
    public void setNameText(String str) {
        this.nameText = str;
    }

    public void setNameTextColor(int colorCode) {
        this.nameTextColor = colorCode;
    }

    public void setOfferwallShortcutRewardTextColor(int colorCode) {
        this.offerwallShortcutRewardTextColor = colorCode;
    }

    public void setOfferwallShortcutText(String str) {
        this.offerwallShortcutText = str;
    }

    public void setOfferwallShortcutTextColor(int colorCode) {
        this.offerwallShortcutTextColor = colorCode;
    }

    /**
     * The icon is drawn only if this differs from -100 at the first build.
     */
    public void setRewardIconResourceId(int resourceId) {
        this.rewardIconResourceId = resourceId;
    }

    public void setRewardIconResourceSize(APSize size) {
        this.rewardIconResourceSize = size;
    }

    public void setTitleTextColor(int colorCode) {
        this.titleTextColor = colorCode;
    }

    public void setTitleTextSizeDp(int dpSize) {
        this.titleTextSizeDp = dpSize;
    }

    public void setUseCustomShortCutEvent(boolean bool) {
        this.useCustomShortCutEvent = bool;
    }

    /**
     * Page click handler: it takes the campaign at the pager's current item as selectedCampaign,
     * opens the reward dialog with the shared message set and the join listener, and notifies the
     * listener. Any exception, such as an empty or missing list, is printed and the click does
     * nothing further.
     */
    OnClickListener campaignClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                selectedCampaign = campaigns.get(pager.getCurrentItem());
                rewardDialog = new RewardDialog(
                        contextRef.get(),
                        DialogHelper.getThemeResId(contextRef.get()),
                        selectedCampaign,
                        messageSet,
                        isLandscape(contextRef.get()),
                        joinClickListener,
                        true
                );
                rewardDialog.show();
                // Drops the dialog reference once it closes, so a later tap builds a fresh one.
                rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (rewardDialog != null) {
                            rewardDialog = null;
                        }
                    }
                });

                if (eventListener != null) {
                    eventListener.onCampaignClicked();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Join button inside the reward dialog; it starts the check request for the page currently
     * shown, and does nothing before the pager exists.
     */
    OnClickListener joinClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (pager != null) {
                joinCampaign(pager.getCurrentItem());
            }
        }
    };


}
