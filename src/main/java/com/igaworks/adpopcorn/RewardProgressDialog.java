/*
 * Dialog that counts a reward amount up from 0 to total with its unit, then dismisses itself one
 * second after the count finishes. In ApRewardConfig.mediaMode 1 it shows a circular progress
 * view; otherwise it shows a horizontal bar. onCreate sets the dim level and builds one layout.
 * That builder creates the views, stores the count and progress views in fields, and starts a
 * ValueAnimator whose listeners reach those fields through the static accessors at the end.
 * onAttachedToWindow adjusts lock-screen and edge-to-edge behavior, and onStop hands the decor
 * view to DecorViewCleaner.
 */
package com.igaworks.adpopcorn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.igaworks.adpopcorn.renewal.ApRewardConfig;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;

import java.text.DecimalFormat;

public class RewardProgressDialog extends Dialog {

    private Context context;
    /**
     * Target amount; it is cast to int for the progress maximum and the animator's end value.
     */
    private long total;
    private String unit;
    private OfferwallStrings strings;
    /**
     * Only one of progressBar and circleProgress is created, depending on the layout built; the
     * other stays null.
     */
    private ProgressBar progressBar;
    private TextView countView;
    private CircleProgressView circleProgress;

    public RewardProgressDialog(Context context, long total, String unit, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.total = total;
        this.unit = unit;
        this.strings = OfferwallStrings.getInstance();
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        // The lock-screen flag is opt-in through a stored preference and defaults to false.
        boolean useShowWhenLocked = SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false);
        if (useShowWhenLocked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // Only API 35 and up chooses between edge-to-edge and fitting; below that the window keeps
        // its default.
        if (Build.VERSION.SDK_INT >= 35) {
            if (ApRewardStyle.enableEdgeToEdge) {
                View decorView = window.getDecorView();
                // With decor fitting off, content can draw under the system bars, and the
                // installed listener receives the insets instead.
                window.setDecorFitsSystemWindows(false);
                decorView.setOnApplyWindowInsetsListener(new InsetsListener());
            } else {
                window.setDecorFitsSystemWindows(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float alpha;

        // Circle mode dims the background slightly less, 0.8 against 0.85.
        if (ApRewardConfig.mediaMode == 1) {
            alpha = 0.8f;
        } else {
            alpha = 0.85f;
        }

        Window window = this.getWindow();
        if (window != null) {
            // The dim amount takes effect because FLAG_DIM_BEHIND is set on the same params.
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = alpha;
            window.setAttributes(lpWindow);
        }

        if(ApRewardConfig.mediaMode == 1) {
            this.setContentView(buildCircleLayout());
        } else {
            this.setContentView(buildBarLayout());
        }
    }

    /**
     * Builds the circle-mode view tree and starts its count animation right away, during onCreate.
     */
    private View buildCircleLayout() {
        // The root is built on the application context, while its children use the dialog's
        // context.
        FrameLayout root = new FrameLayout(context.getApplicationContext());
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        // A 280 dp square column of icon and texts, centered over the 280 dp progress square added
        // below.
        FrameLayout.LayoutParams wParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 280), DensityUtil.dpToPx(context, 280));
        wParams.gravity = Gravity.CENTER;
        ll.setLayoutParams(wParams);

        ImageView iconView = new ImageView(context);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 41), DensityUtil.dpToPx(context, 40));
        iParams.topMargin = DensityUtil.dpToPx(context, 67);
        iParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(iParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is a fixed drawable resource, stretched to 41 by 40 dp.
        iconView.setImageResource(R.drawable.onestore_ic_sc_appicon);
        ll.addView(iconView);

        TextView pointFreeCharging = new TextView(context);
        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParams.topMargin = DensityUtil.dpToPx(context, 8);
        rParams.bottomMargin = DensityUtil.dpToPx(context, 24);
        pointFreeCharging.setLayoutParams(rParams);
        // Title lines are single-line and ellipsized at the end if too wide.
        ViewUtils.applyTextStyleWithoutPadding(pointFreeCharging,
                strings.pointFreeChargingStationTitle, 22,
                Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
        pointFreeCharging.setGravity(Gravity.CENTER);
        pointFreeCharging.setSingleLine();
        ll.addView(pointFreeCharging);

        TextView rewardsAvailable = new TextView(context);
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rewardsAvailable.setLayoutParams(pParams);
        ViewUtils.applyTextStyleWithoutPadding(rewardsAvailable,
                strings.rewardsAvailableTitle, 14,
                Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
        rewardsAvailable.setGravity(Gravity.CENTER);
        rewardsAvailable.setSingleLine();
        ll.addView(rewardsAvailable);

        LinearLayout layout2 = new LinearLayout(context);
        LinearLayout.LayoutParams rParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rParams4.gravity = Gravity.CENTER;
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER_HORIZONTAL);
        layout2.setLayoutParams(rParams4);
        ll.addView(layout2);

        countView = new TextView(context);
        LinearLayout.LayoutParams pParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 20));
        countView.setLayoutParams(pParams2);
        // Placeholder text, replaced by the formatted count on the animator's first update.
        ViewUtils.applyTextStyleWithoutPadding(countView,
                strings.rewardsAvailableTitle + unit, 14,
                Color.parseColor("#ff3543"), null, 0, 0, TextUtils.TruncateAt.END, false);
        countView.setGravity(Gravity.CENTER);
        countView.setSingleLine();
        layout2.addView(countView);

        // Second 280 dp square, holding the progress circle and centered in the root.
        FrameLayout.LayoutParams airParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 280), DensityUtil.dpToPx(context, 280));
        airParams.gravity = Gravity.CENTER;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(airParams);

        // Stroke width 3 is in dp; style 2 is PROGRESS_STYLE_STROKE, and equal start and end
        // colors give a flat white arc with no gradient.
        circleProgress = new CircleProgressView(context, 3);
        circleProgress.setStyle(2);
        circleProgress.setProgressBackgroundColor(Color.parseColor("#878787"));
        circleProgress.setProgressStartColor(Color.parseColor("#ffffff"));
        circleProgress.setProgressEndColor(Color.parseColor("#ffffff"));
        // Max and the animator's end value share the same int, so the arc is full exactly when the
        // count reaches total.
        circleProgress.setMax((int)total);

        circleProgress.setProgress(0);
        layout.addView(circleProgress);

        root.addView(layout);

        try {
            ValueAnimator valueAnimator = new ValueAnimator();
            // Both ends are Integer objects, and the update listener casts each animated value
            // back to Integer.
            valueAnimator.setObjectValues(0, (int)total);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    try {
                        // Groups digits in threes, so 12345 shows as 12,345 in a comma-grouping
                        // locale.
                        DecimalFormat myFormatter = new DecimalFormat("###,###");
                        String formattedStringPrice = myFormatter.format(valueAnimator.getAnimatedValue());
                        getCountView(RewardProgressDialog.this).setText(formattedStringPrice + getUnit(RewardProgressDialog.this));
                        // Progress and the displayed count come from the same animated value, so
                        // the arc and the text stay in step.
                        getCircleProgress(RewardProgressDialog.this).setProgress((Integer) valueAnimator.getAnimatedValue());
                    } catch (Exception ex) {
                        // If formatting or the cast fails, the count jumps straight to the final
                        // total, shown without grouping.
                        getCountView(RewardProgressDialog.this).setText(getTotal(RewardProgressDialog.this) + getUnit(RewardProgressDialog.this));
                        getCircleProgress(RewardProgressDialog.this).setProgress((int) (getTotal(RewardProgressDialog.this)));
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The new Handler is bound to the looper of the thread running this callback,
                    // and the 1000 ms delay keeps the final count visible before dismissal.
                    super.onAnimationEnd(animation);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // isShowing skips a dialog already dismissed elsewhere; failures
                                // during dismiss are swallowed.
                                if (isShowing()) dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }, 1000);
                }
            });

            valueAnimator.setDuration(1200);
            valueAnimator.start();
        } catch (Exception e) {
            // If the animator cannot be set up, the final amount is shown ungrouped and no
            // auto-dismiss is scheduled.
            if (countView != null) countView.setText(total + unit);
        }

        // Added after the circle, so the text column draws on top of it.
        root.addView(ll);

        return root;
    }

    /**
     * Builds the bar-mode tree; like the circle builder, it starts its animator before the view is
     * shown.
     */
    private View buildBarLayout() {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setGravity(Gravity.CENTER);

        rootView.setOrientation(LinearLayout.VERTICAL);

        // A 360 dp frame holds the 300 dp text column and, above it in drawing order, the progress
        // bar.
        FrameLayout layout = new FrameLayout(context.getApplicationContext());
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 360), DensityUtil.dpToPx(context, 360));
        iParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(iParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams wParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 300), DensityUtil.dpToPx(context, 300));
        wParams.gravity = Gravity.CENTER;
        textLayout.setLayoutParams(wParams);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textLayout);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 120 dp top margin pushes the title into the lower part of the 300 dp column.
        tParams.topMargin = DensityUtil.dpToPx(context, 120);
        textView.setLayoutParams(tParams);
        ViewUtils.applyTextStyle(textView,
                strings.rewardsAvailableTitle, 16,
                Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textLayout.addView(textView);

        countView = new TextView(context);
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
        pParams.topMargin = DensityUtil.dpToPx(context, 6);
        countView.setLayoutParams(pParams);

        // countView gets no text here; the animator's first update fills it.
        countView.setGravity(Gravity.CENTER);
        countView.setSingleLine();
        textLayout.addView(countView);

        rootView.addView(layout);

        progressBar = new ProgressBar(context, null, android.R.style.Widget_DeviceDefault_ProgressBar_Horizontal);
        progressBar.setIndeterminate(false);
        // The bar's look comes entirely from the drawable at
        // ApRewardStyle.splashProgressDrawableId.
        progressBar.setProgressDrawable(context.getDrawable(ApRewardStyle.splashProgressDrawableId));
        progressBar.setMax((int)total);
        progressBar.setProgress(0);

        layout.addView(progressBar);

        try {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(0, (int)total);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        DecimalFormat myFormatter = new DecimalFormat("###,###");
                        String formattedStringPrice = myFormatter.format(valueAnimator.getAnimatedValue());
                        getProgressBar(RewardProgressDialog.this).setProgress((Integer) valueAnimator.getAnimatedValue());
                        // The full text style is reapplied on every frame, at size 34 in the
                        // offerwall's main color.
                        ViewUtils.applyTextStyle(getCountView(RewardProgressDialog.this),
                                formattedStringPrice + getUnit(RewardProgressDialog.this), 34,
                                ApRewardStyle.mainOfferwallColor, null, 0, 0, TextUtils.TruncateAt.END, true);
                    } catch (Exception ex) {
                        // The fallback mirrors circle mode: the bar is set full and the ungrouped
                        // total is shown.
                        getProgressBar(RewardProgressDialog.this).setProgress((int) (getTotal(RewardProgressDialog.this)));
                        ViewUtils.applyTextStyle(getCountView(RewardProgressDialog.this),
                                getTotal(RewardProgressDialog.this) + getUnit(RewardProgressDialog.this), 34,
                                ApRewardStyle.mainOfferwallColor, null, 0, 0, TextUtils.TruncateAt.END, true);
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isShowing()) dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }, 1000);
                }
            });

            // The bar counts faster than the circle, 800 ms against 1200 ms.
            valueAnimator.setDuration(800);
            valueAnimator.start();
        } catch (Exception e) {
            if (countView != null) {
                ViewUtils.applyTextStyle(countView,
                        total + this.unit, 34,
                        ApRewardStyle.mainOfferwallColor, null, 0, 0, TextUtils.TruncateAt.END, true);
            }
        }

        return rootView;
    }

    public static WindowInsets applyInsets(View v, WindowInsets insets) {
        return applyInsetPadding(v, insets);
    }

    /**
     * Pads the view so content clears the status bar at the top and the system bars at the bottom,
     * with no side padding. The insets are returned unconsumed, so child views still receive them.
     */
    private static WindowInsets applyInsetPadding(View view, WindowInsets insets) {
        android.graphics.Insets systemInsets = insets.getInsets(WindowInsets.Type.statusBars());
        int horizontalPadding = 0;
        int verticalPadding = 0;
        android.graphics.Insets bottomSystemBarInsets = insets.getInsets(WindowInsets.Type.systemBars());
        verticalPadding = bottomSystemBarInsets.bottom;
        view.setPadding(horizontalPadding, systemInsets.top, horizontalPadding, verticalPadding);
        return insets;
    }

    /**
     * Dialog calls onStop when it is dismissed, so the decor view reaches DecorViewCleaner after
     * each dismissal.
     */
    @Override
    public void onStop() {
        super.onStop();

        final View decorView = getWindow().getDecorView();
        DecorViewCleaner.cleanUp(decorView);
    }

    /**
     * These static accessors let the anonymous animator listeners read the dialog's current
     * fields; getProgressBar returns null in circle mode and getCircleProgress null in bar mode.
     */
    public static ProgressBar getProgressBar(RewardProgressDialog parent) {
        return parent.progressBar;
    }

    public static TextView getCountView(RewardProgressDialog parent) {
        return parent.countView;
    }

    public static String getUnit(RewardProgressDialog parent) {
        return parent.unit;
    }

    public static long getTotal(RewardProgressDialog parent) {
        return parent.total;
    }

    public static CircleProgressView getCircleProgress(RewardProgressDialog parent) {
        return parent.circleProgress;
    }
}
