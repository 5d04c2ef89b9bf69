/*
 * Builds two dialogs in code: a confirm dialog with a title, a scrolling message and one or two
 * buttons, and a loading dialog holding a tinted spinner. Callers pick a translucent theme with
 * getDialogTheme and pass it to either constructor. Each dialog sets window dimming in its
 * constructor, builds its view tree in onCreate, and adjusts lock-screen and system-bar behavior
 * in onAttachedToWindow. Colors come from ApRewardStyle.mainOfferwallColor and sizes from
 * DensityUtil.dpToPx, both read when the views are built.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.renewal.ApRewardStyle;

public abstract class DialogUtils {


    /**
     * Returns the fullscreen translucent theme when the context is an Activity whose window has
     * flag 1024 (FLAG_FULLSCREEN) set. A context that is not an Activity fails the cast, the
     * exception is swallowed, and the non-fullscreen translucent theme is returned, so a theme is
     * always returned.
     */
    public static int getDialogTheme(Context applicationContext) {
        try {
            Activity activity = (Activity)applicationContext;
            if ((activity.getWindow().getAttributes().flags & 1024) == 1024) {
                    return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }
        } catch (Exception e) {
    }
        return android.R.style.Theme_Translucent_NoTitleBar;
}






    /**
     * The constructors only store text, listeners and flags; views are created in onCreate.
     * buttonCount picks a one- or two-button row, and isPrimary picks filled or outlined styling
     * for the positive button.
     */
    public static class ConfirmDialog extends Dialog   {
        private Context context;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private int buttonCount;
        private String title;
        private String message;
        /**
         * -1 means no message gravity was given, and createContentView then leaves the message
         * TextView at its default gravity.
         */
        private int gravity = -1;
        private String positiveText;
        private String negativeText;
        private StateListDrawable buttonBackground;
        private StateListDrawable outlineButtonBackground;

        private GradientDrawable normalBackground;
        private GradientDrawable bottomBackground;
        /**
         * True gives the positive button the filled background with white text; false gives it the
         * outlined background with text in the main color.
         */
        private boolean isPrimary;

        /**
         * Chooses the message height cap in createContentView, 160 dp when true and 230 dp when
         * false, and is exposed through readCancelable.
         */
        private boolean cancelable;

        private OfferwallStrings manager;

        /**
         * Fills every drawable field that createContentView assigns as a background, so it must
         * run first. Each GradientDrawable is given the same color twice, which makes its linear
         * gradient a flat fill. OfferwallStrings is loaded here before any drawable is made.
         */
        private void initBackgrounds() {
            this.manager = OfferwallStrings.getInstance();
            this.manager.loadStrings();

            // One 18 dp radius is shared by the dialog's top corners, its bottom corners and every
            // button.
            int cornerRadiusPx = DensityUtil.dpToPx(this.context, 18);
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

            // Dialog 메인 배경 (상단 둥근 모서리)
            this.normalBackground = new GradientDrawable(orientation, new int[]{Color.WHITE, Color.WHITE});
            this.normalBackground.setShape(GradientDrawable.RECTANGLE);
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners round; bottomBackground mirrors this for the
            // bottom, and the plain white scroll view between them keeps square sides.
            this.normalBackground.setCornerRadii(new float[]{
                    cornerRadiusPx, cornerRadiusPx,
                    cornerRadiusPx, cornerRadiusPx,
                    0, 0, 0, 0
            });
            this.normalBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // 버튼 영역 배경 (하단 둥근 모서리)
            this.bottomBackground = new GradientDrawable(orientation, new int[]{Color.WHITE, Color.WHITE});
            this.bottomBackground.setShape(GradientDrawable.RECTANGLE);
            this.bottomBackground.setCornerRadii(new float[]{
                    0, 0, 0, 0,
                    cornerRadiusPx, cornerRadiusPx,
                    cornerRadiusPx, cornerRadiusPx
            });
            this.bottomBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // 버튼 배경 (둥근 모서리 사각형 - Primary 버튼용)
            GradientDrawable buttonNormal = new GradientDrawable(orientation,
                    new int[]{ApRewardStyle.mainOfferwallColor, ApRewardStyle.mainOfferwallColor});
            buttonNormal.setShape(GradientDrawable.RECTANGLE);
            buttonNormal.setCornerRadius(cornerRadiusPx);
            buttonNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // 버튼 눌림 상태 (반투명 - Primary 버튼용)
            GradientDrawable buttonPressed = new GradientDrawable(orientation,
                    new int[]{ApRewardStyle.mainOfferwallColor, ApRewardStyle.mainOfferwallColor});
            buttonPressed.setShape(GradientDrawable.RECTANGLE);
            buttonPressed.setAlpha(125);
            buttonPressed.setCornerRadius(cornerRadiusPx);
            buttonPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // 버튼 배경 (아웃라인 스타일 - Secondary 버튼용)
            GradientDrawable outlineButtonNormal = new GradientDrawable(orientation,
                    new int[]{Color.parseColor("#00ffffff"), Color.parseColor("#00ffffff")}); // 투명 배경
            outlineButtonNormal.setShape(GradientDrawable.RECTANGLE);
            outlineButtonNormal.setCornerRadius(cornerRadiusPx);
            outlineButtonNormal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // A 1 dp border in the main color around a transparent fill, so the secondary button
            // shows only its outline until pressed.
            outlineButtonNormal.setStroke(DensityUtil.dpToPx(this.context, 1), ApRewardStyle.mainOfferwallColor);

            // 버튼 눌림 상태 (아웃라인 스타일 - Secondary 버튼용)
            GradientDrawable outlineButtonPressed = new GradientDrawable(orientation,
                    new int[]{ApRewardStyle.mainOfferwallColor, ApRewardStyle.mainOfferwallColor});
            outlineButtonPressed.setShape(GradientDrawable.RECTANGLE);
            outlineButtonPressed.setAlpha(125); // 125/255 = 약 49% 불투명도
            outlineButtonPressed.setCornerRadius(cornerRadiusPx);
            outlineButtonPressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            outlineButtonPressed.setStroke(DensityUtil.dpToPx(this.context, 1), ApRewardStyle.mainOfferwallColor);

            // State List Drawable 생성 (Primary 버튼용)
            this.buttonBackground = new StateListDrawable();
            // StateListDrawable uses the first entry whose state set matches, and WILD_CARD
            // matches every state, so the pressed entry must be added before it or the pressed
            // look would never show.
            this.buttonBackground.addState(new int[]{android.R.attr.state_pressed}, buttonPressed);
            this.buttonBackground.addState(StateSet.WILD_CARD, buttonNormal);

            // State List Drawable 생성 (Secondary 버튼용)
            this.outlineButtonBackground = new StateListDrawable();
            this.outlineButtonBackground.addState(new int[]{android.R.attr.state_pressed}, outlineButtonPressed);
            this.outlineButtonBackground.addState(StateSet.WILD_CARD, outlineButtonNormal);
        }

        /**
         * Two-button form: the String parameter named cancelable is stored as the negative
         * button's label, and isPrimary is forced false, so the positive button is always outlined
         * here.
         */
        public ConfirmDialog(Context context, int theme, String title, String message, int messageGravity, String positiveText,
                      View.OnClickListener positiveListener, String cancelable, View.OnClickListener negativeListener,
                      boolean isCancelable) {
            super(context, theme);

            // Dims the activity behind the dialog; dimAmount runs from 0 (no dimming) to 1 (fully
            // dark), so 0.85 makes the background nearly black.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.85F;
            getWindow().setAttributes(params);

            this.context = context;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            this.title = title;
            this.message = message;
            this.gravity = messageGravity;
            this.positiveText = positiveText;
            this.negativeText = cancelable;
            this.buttonCount = 2;
            this.isPrimary = false;
            this.cancelable = isCancelable;

        }


        /**
         * One-button form: no negative text or listener is stored, and the isFullscreen argument
         * only decides whether the single button is filled (true) or outlined (false).
         */
        public ConfirmDialog(Context context, int theme, String title, String message, int messageGravity,
                      String positiveText, View.OnClickListener positiveListener, boolean isCancelable, boolean isFullscreen) {
            super(context, theme);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.85F;
            getWindow().setAttributes(params);

            this.context = context;
            this.positiveListener = positiveListener;
            this.title = title;
            this.message = message;
            this.gravity = messageGravity;
            this.positiveText = positiveText;
            this.buttonCount = 1;
            this.isPrimary = isFullscreen;
            this.cancelable = isCancelable;

        }


        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // initBackgrounds must come before createContentView, which reads the drawable fields
            // it fills.
            initBackgrounds();
            setContentView(createContentView());
        }

        @Override
        public void onAttachedToWindow() {
            // FLAG_SHOW_WHEN_LOCKED is added only when the stored SDK preference is true, letting
            // the dialog appear over the lock screen; the default is off.
            if( SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false) ) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            Window window = getWindow();
            // From API 35, with edge-to-edge enabled the decor view lays out under the system bars
            // and an insets listener handles spacing; otherwise the decor is told to fit the
            // system windows. Both branches check the window for null.
            if (Build.VERSION.SDK_INT >= 35) {
                if (window != null && ApRewardStyle.enableEdgeToEdge) {
                    window.setDecorFitsSystemWindows(false);

                    View decorView = window.getDecorView();
                    decorView.setOnApplyWindowInsetsListener(new ConfirmDialogInsetsListener());

                } else if (window != null) {
                    window.setDecorFitsSystemWindows(true);
                }
            } else {
            // Below API 35 the window paints its own bar backgrounds, so the status bar can be set
            // white. 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which switches to dark icons
            // that stay readable on white.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView()
                    .setSystemUiVisibility(8192);
            }
        }


        /**
         * Stacks three pieces, each 300 dp wide, in one vertical column: the title, the scrolling
         * message and the button row. The -2 heights are WRAP_CONTENT.
         */
        private View createContentView()
        {
            LinearLayout contentLayout = new LinearLayout(this.context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 300), -2));

            contentLayout.setGravity(Gravity.CENTER);

            TextView titleView = new TextView(this.context);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 300), -2));
            titleView.setGravity(Gravity.CENTER);
            ViewUtils.applyTextStyleWithoutPadding(titleView, this.title, 18, Color.parseColor("#181818"), null, 0, 0, TextUtils.TruncateAt.END, false);
            titleView.setPadding(DensityUtil.dpToPx(this.context, 45), DensityUtil.dpToPx(this.context, 18), DensityUtil.dpToPx(this.context, 45), DensityUtil.dpToPx(this.context, 13));
            titleView.setLineSpacing(DensityUtil.dpToPx(this.context, 5), 1.0F);
            // The title's rounded top corners and the button row's rounded bottom corners frame
            // the white message area, so the three pieces read as one card.
            titleView.setBackgroundDrawable(this.normalBackground);
            contentLayout.addView(titleView);

            ScrollView scrollView = new ScrollView(this.context);
            scrollView.setBackgroundColor(Color.parseColor("#ffffff")); // 스크롤뷰 배경만 흰색
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 300), -2));

            TextView messageView = new TextView(this.context);
            messageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 300), -2));
            messageView.setBackgroundColor(Color.parseColor("#ffffff")); // 메시지 배경 흰색
            ViewUtils.applyTextStyleWithoutPadding(messageView, this.message, 13, Color.parseColor("#181818"), null, 0, 0, null, false);
            if (this.gravity != -1) {
                messageView.setGravity(this.gravity);
            }
            messageView.setLineSpacing(DensityUtil.dpToPx(this.context, 6), 1.0F);
            messageView.setPadding(DensityUtil.dpToPx(this.context, 28), DensityUtil.dpToPx(this.context, 21), DensityUtil.dpToPx(this.context, 28), DensityUtil.dpToPx(this.context, 15));
           scrollView.addView(messageView);

            final TextView fMessageView = messageView;

           final ScrollView fScrollView = scrollView;
            // Posted so it runs after layout, when getHeight reports the message's real height
            // instead of 0. A message at least as tall as the cap fixes the scroll view to cap
            // height so the text scrolls; shorter messages keep wrap-content height.
            scrollView.post(new Runnable()
            {
                public void run()
                {

                    // Holds the cap in pixels, converted from dp, so it can be compared directly
                    // with getHeight, which is also in pixels.
                    int heightDimenDp = 0;

                    if (ConfirmDialog.this.cancelable) {
                        heightDimenDp = DensityUtil.dpToPx(ConfirmDialog.contextOf(ConfirmDialog.this), 160);
                    } else {
                        heightDimenDp = DensityUtil.dpToPx(ConfirmDialog.contextOf(ConfirmDialog.this), 230);
                    }


                    if ((fMessageView != null) && (fMessageView.getHeight() >= heightDimenDp)) {
                        fScrollView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(ConfirmDialog.contextOf(ConfirmDialog.this), 300), heightDimenDp));
                    }
                }
            });
            contentLayout.addView(scrollView);

            LinearLayout buttonLayout = new LinearLayout(this.context);
            // The row is 65 dp tall and the buttons 35 dp, and with top gravity the extra 30 dp
            // falls below the buttons as bottom spacing.
            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 300), DensityUtil.dpToPx(this.context, 65)));
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            buttonLayout.setBackgroundDrawable(this.bottomBackground);

            TextView positiveButton = new TextView(this.context);
            positiveButton.setGravity(Gravity.CENTER);
            // One button is 200 dp wide; two buttons are 127 dp each with a 10 dp gap, 127 + 10 +
            // 127 = 264 dp, which fits inside the 300 dp row.
            if (this.buttonCount == 1) {
                positiveButton.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 200), DensityUtil.dpToPx(this.context, 35)));
            } else {
                LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 127), DensityUtil.dpToPx(this.context, 35));
                positiveParams.rightMargin = DensityUtil.dpToPx(this.context, 10);
                positiveButton.setLayoutParams(positiveParams);
            }
            if (this.isPrimary) {
                ViewUtils.applyTextStyleWithoutPadding(positiveButton, this.positiveText, 14, Color.parseColor("#ffffff"), null, 0, Typeface.BOLD, TextUtils.TruncateAt.END, false);
                positiveButton.setBackgroundDrawable(this.buttonBackground); // Primary 버튼: 채워진 배경

            } else {
                ViewUtils.applyTextStyleWithoutPadding(positiveButton, this.positiveText, 14, ApRewardStyle.mainOfferwallColor, null, 0, Typeface.BOLD, TextUtils.TruncateAt.END, false);
                positiveButton.setBackgroundDrawable(this.outlineButtonBackground); // Secondary 버튼: 아웃라인 배경
            }
            positiveButton.setOnClickListener(this.positiveListener);

            // Built in both forms but added to the row only when buttonCount is 2; it uses white
            // text on the filled primary background.
            TextView negativeButton = new TextView(this.context);
            negativeButton.setGravity(Gravity.CENTER);
            negativeButton.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this.context, 127), DensityUtil.dpToPx(this.context, 35)));
            ViewUtils.applyTextStyleWithoutPadding(negativeButton, this.negativeText, 14, Color.parseColor("#ffffff"), null, 0, Typeface.BOLD, TextUtils.TruncateAt.END, false);
            negativeButton.setBackgroundDrawable(this.buttonBackground); // 취소 버튼: Primary 버튼 스타일
            negativeButton.setOnClickListener(this.negativeListener);

            // A buttonCount other than 1 or 2 would leave the row empty, but both constructors set
            // one of these two values.
            if( this.buttonCount == 1 ){
                buttonLayout.addView(positiveButton);
            }else if( this.buttonCount == 2 ){
                buttonLayout.addView(positiveButton);
                buttonLayout.addView(negativeButton);
            }

            contentLayout.addView(buttonLayout);

           return contentLayout;
        }

        /**
         * Gives the posted Runnable, and any other caller, the dialog's stored context.
         */
        public static Context contextOf(ConfirmDialog dialog)
        {
            return dialog.context;
        }

        /**
         * Pads the view by the status bar height at the top and the navigation bar height at the
         * bottom, with no side padding, and returns the insets as received so they are not
         * consumed.
         */
        private static WindowInsets applyInsetsPadding(View view, WindowInsets insets) {
            Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
            Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());

            view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom);

            return insets;
    }

        /**
         * Public entry point for the insets padding; LoadingDialog has its own identical pair of
         * methods.
         */
        public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
            return applyInsetsPadding(view, insets);
    }

        /**
         * Exposes the cancelable flag to code outside the dialog.
         */
        public static boolean readCancelable(ConfirmDialog dialog) {
            return dialog.cancelable;
    }
    }

    /**
     * Shows only an indeterminate spinner in the main color, with lighter dimming (0.6) than the
     * confirm dialog. Its window setup in onAttachedToWindow follows the same rules as
     * ConfirmDialog.
     */
    public static class LoadingDialog extends Dialog {
        private Context context;
        /**
         * Starts at 0, becomes white in the constructor and is overwritten with the main color
         * when the view is built, so the spinner always shows the main color.
         */
        private int color = 0;
        public LoadingDialog(Context context, int themeID) {

            super(context, themeID);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.6f;
            getWindow().setAttributes(layoutParams);

            this.context = context;
            this.color = Color.WHITE;

        }

        private static WindowInsets applyInsetsPadding(View view, WindowInsets insets) {
            Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
            Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());

            view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom);

            return insets;
        }

        public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
            return applyInsetsPadding(view, insets);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(createContentView());
         }

        @Override
        public void onAttachedToWindow() {

            if( SharedPrefsHelper.getInstance().getBoolean2(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false) ) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            Window window = getWindow();
            // Same API 35 split as ConfirmDialog, with LoadingDialogInsetsListener installed when
            // edge-to-edge is on.
            if (Build.VERSION.SDK_INT >= 35) {

                if (window != null && ApRewardStyle.enableEdgeToEdge) {
                    window.setDecorFitsSystemWindows(false);

                    View decorView = window.getDecorView();
                    decorView.setOnApplyWindowInsetsListener(new LoadingDialogInsetsListener());

                } else if (window != null) {
                    window.setDecorFitsSystemWindows(true);
                }
            } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView()
                    .setSystemUiVisibility(8192);
            }
        }


        private View createContentView() {

            // A 329 dp wide horizontal row with 10 dp top and bottom padding centers the 40 dp
            // spinner.
            LinearLayout parent = new LinearLayout(context);
            parent.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 329), LinearLayout.LayoutParams.WRAP_CONTENT));
            parent.setPadding(0, DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER);

            ProgressBar loadingProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            loadingProgressBar.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 40), DensityUtil.dpToPx(context, 40)));
            color = ApRewardStyle.mainOfferwallColor;
            // MULTIPLY scales each pixel of the spinner drawable by the color, so white parts take
            // the main color and darker parts stay darker.
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            parent.addView(loadingProgressBar);

            return parent;

        }
    }

}
