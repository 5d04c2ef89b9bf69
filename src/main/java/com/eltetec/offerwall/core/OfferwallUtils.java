/*
 * Static helpers shared by the offerwall screens. Reads of UserInfo2 go through hasInfo (publisher
 * present) or hasStatus (view info present), and fixed fallbacks apply when either part is
 * missing. From it they derive labels, flags, colors and night-mode settings. Other helpers start
 * activities for links, web views and installed packages, format numbers and dates with string
 * resources, and convert between dp and px from the display metrics. The class has no fields, but
 * the night-mode helpers change the process-wide AppCompatDelegate default.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.common.web.EltetecWebViewActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailWebViewActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class OfferwallUtils {

    public static void showInfoNotFound(Context context) {
        ToastUtils.makeToast(context, R.string.eltetec_offerwall_info_not_found).show();
    }

    /**
     * Only http and https links are handed on. The intent starts only when it resolves to an
     * exported activity; when nothing resolves, info is null and the call returns silently. The
     * toast therefore shows only if startActivity itself throws ActivityNotFoundException.
     */
    public static void openViewIntent(Context context, String link) {
        if(isHttpUrl(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            try {
                ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), intent.getFlags());
                if (info != null && info.exported) {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.makeToast(context, R.string.eltetec_offerwall_activity_not_found).show();
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo with flags 0 serves only as an existence check. It throws
            // NameNotFoundException for a package that is absent or not visible to this app, which
            // maps to false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchAppPackage(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // Any exception from starting the launch intent is printed and swallowed, and the
                // caller gets no result either way.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isTypeTwo(UserInfo2 userInfo) {
        // True only when view info exists and its offerwall type is exactly 2; isTypeThree and
        // isTypeAtMostOne test the same field.
        return hasStatus(userInfo) && 2 ==
                userInfo.getViewInfo().getOfferwallType();
    }

    public static void finishWithForceClose(Activity activity) {
        Intent intent = new Intent();
        // The caller reading this result must use the key exactly as spelled here.
        intent.putExtra("ELTETEC_OFFERWALL_FORECE_CLOSE", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, EltetecWebViewActivity.class);
        intent.putExtra("ELTETEC_OFFERWALL_WEBVIEW_URL", url);
        context.startActivity(intent);
    }

    public static String getTitleOrDefault(Context context, UserInfo2 userInfo) {
        // The bundled title is used only when userInfo or its publisher is null. A publisher with
        // a null or empty navigation title is returned as is.
        return hasInfo(userInfo) ? userInfo.getPublisher().getNavigationTitle() : context.getString(R.string.eltetec_offerwall_title);
    }

    public static boolean isHttpUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        if(url.startsWith("https://") || url.startsWith("http://")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFlagged(UserInfo2 userInfo) {
        return hasStatus(userInfo) && userInfo.getViewInfo().isAdDetail();
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }

        // Returns 0 when the window service is unavailable.
        return 0;
    }

    public static float pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().densityDpi;
        // densityDpi / 160 gives the scale against the 160 dpi baseline; at 480 dpi, 90 px becomes
        // 90 / 3 = 30 dp.
        return px / (density / 160f);
    }

    public static void openDetailWebView(Context context, UserInfo2 userInfo, String appKey, String url, String title) {
        // A URL that is not http or https is ignored with no feedback.
        if(isHttpUrl(url)) {
            Intent intent = new Intent(context, EltetecDefaultDetailWebViewActivity.class);
            intent.putExtra(UserInfo2.EXTRA_NAME, userInfo);
            intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
            intent.putExtra("ELTETEC_OFFERWALL_WEBVIEW_DETAIL_URL", url);
            intent.putExtra("ELTETEC_OFFERWALL_WEBVIEW_DETAIL_TITLE", title);
            context.startActivity(intent);
        }
    }

    public static void showDialogIfNonNull(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static int getOfferGridItemWidth(Context context) {
        float divisor = 2.5f;
        int offSetInDP = 16 * 2;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int gridItemWidth = 0;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Subtracts 16 dp per side (32 dp in px) from the screen width, divides by 2.5 and
            // truncates. At density 3 on a 1080 px screen, 32 dp is 96 px, and (1080 - 96) / 2.5 =
            // 393.6 is returned as 393.
            gridItemWidth = (int) ((size.x - dpToPxInt(context, (float) offSetInDP)) / divisor);
        }
        return gridItemWidth;
    }

    public static int getHalfScreenWidth(Context context) {
        float divisor = 2f;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int halfScreenWidth = 0;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Truncates after the float divide, so a width of 1081 px gives 540.
            halfScreenWidth = (int) (size.x / divisor);
        }
        return halfScreenWidth;
    }

    public static void dispatchOfferAction(OfferwallViewModel viewModel, Context context, UserInfo2 userInfo, String appKey) {
        // Only forwards to the view model's requestComp.
        viewModel.requestComp(context, userInfo, appKey);
    }

    public static boolean isDarkMode(Context context) {
        String COLOR_MODE_DARK = "32";
        // Masks uiMode to its night bits and compares their decimal text with "32", the value of
        // Configuration.UI_MODE_NIGHT_YES; any other night state yields false.
        return COLOR_MODE_DARK.equals(String.valueOf((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)));
    }

    public static String getPointUnit(UserInfo2 userInfo) {
        String payNm = "P";
        String cpiName = hasInfo(userInfo) ? userInfo.getPublisher().getPointUnit() : "";
        // A null userInfo or publisher, or an empty unit, falls back to "P".
        if (hasInfo(userInfo) && !TextUtils.isEmpty(cpiName)) {
            return userInfo.getPublisher().getPointUnit();
        }
        return payNm;
    }

    public static int getStatusCode(UserInfo2 userInfo) {
        // 0 is both the fallback for missing view info and a possible real value.
        return hasStatus(userInfo) ? userInfo.getViewInfo().getImageTitle() : 0;
    }

    public static String formatNumber(int value) {
        // Uses the default locale's symbols, so the grouping character varies; in a comma locale
        // 1234567 becomes "1,234,567".
        return new DecimalFormat("#,##0").format(value);
    }

    public static void dismissDialogIfNonNull(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static int getOfferTypeColor(Context context, PagingInfo pagingInfo) {
        int colorId;
        // Picks a color resource by the paging info's page size. Values 4 and 999 share one color,
        // and unlisted values get the default color.
        switch (pagingInfo.getPageSize()) {
            case 1:
                colorId = R.color.eltetec_offerwall_cpi;
                break;
            case 2:
                colorId = R.color.eltetec_offerwall_cpe;
                break;
            case 7:
                colorId = R.color.eltetec_offerwall_cpq;
                break;
            case 4:
            case 999:
                colorId = R.color.eltetec_offerwall_cpc;
                break;
            case 8:
                colorId = R.color.eltetec_offerwall_cpg;
                break;
            case 6:
                colorId = R.color.eltetec_offerwall_cpm;
                break;
            case 5:
                colorId = R.color.eltetec_offerwall_cpa;
                break;
            case 3:
                colorId = R.color.eltetec_offerwall_cps;
                break;
            default:
                colorId = R.color.eltetec_offerwall_default;
        }
        return ContextCompat.getColor(context, colorId);
    }

    public static String formatPointWithUnit(int value, UserInfo2 userInfo) {
        // No space is put before the unit: 1500 with unit "P" gives "1,500P" in a comma locale.
        return formatNumber(value) + getPointUnit(userInfo);
    }

    public static String formatPlusLabel(Context context, int value, UserInfo2 userInfo) {
        // The separators are fixed to ',' and '.', so unlike formatNumber the result does not
        // depend on the locale.
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setGroupingSeparator(',');
        symbol.setDecimalSeparator('.');
        // value is an int, so the optional ".##" part never prints: 2500 gives "2,500" before the
        // unit is appended.
        String formatted = new DecimalFormat("#,##0.##", symbol).format(value);
        String lverUnitWithSign = new StringBuilder(formatted)
                .append(OfferwallUtils.getPointUnit(userInfo)).toString();
        return context.getString(R.string.eltetec_offerwall_plus, lverUnitWithSign);
    }

    public static void dispatchOfferClick(OfferwallViewModel viewModel, Context context, UserInfo2 userInfo, String appKey) {
        // Only forwards to the view model's requestAttp.
        viewModel.requestAttp(context, userInfo, appKey);
    }

    public static void dispatchSimpleAction(OfferwallViewModel viewModel, Context context, String appKey) {
        // Only forwards to the view model's requestSdkKey.
        viewModel.requestSdkKey(context, appKey);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void applyOrientationForOffer(Activity activity, UserInfo2 userInfo) {
        // Landscape-only users get sensor landscape, which follows either landscape side. Everyone
        // else, including users without view info, is locked to portrait.
        if(isLandscapeOnly(userInfo)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static String getPointLabel(Context context, UserInfo2 userInfo) {
        String defaultPoint = "0 ";
        String cpiName = hasInfo(userInfo) ? userInfo.getPublisher().getPointUnit() : "";
        // With a non-empty unit, the publisher's total point is formatted with a space before the
        // unit, so 12000 and "P" give "12,000 P". Otherwise the text is "0 " followed by the
        // bundled unit string.
        if (hasInfo(userInfo) && !TextUtils.isEmpty(cpiName)) {
            String lverUnit = userInfo.getPublisher().getPointUnit();
            int lverValue = userInfo.getPublisher().getTotalPoint();
            return formatNumber(lverValue) + " " + lverUnit;
        }
        return defaultPoint + context.getString(R.string.eltetec_offerwall_lezhin_point_unit);
    }

    private static void applyOrientationValue(int orientationValue) {
        int ORIENTATION_DEFAULT = 0;
        int ORIENTATION_PORTRAIT = 1;
        int ORIENTATION_LANDSCAPE = 2;
        // Maps 0, 1 and 2 to the AppCompatDelegate night modes follow-system (-1), no (1) and yes
        // (2). Any other value leaves the current default alone.
        if (orientationValue == ORIENTATION_DEFAULT) {
            AppCompatDelegate.setDefaultNightMode(-1);
        } else if (orientationValue == ORIENTATION_PORTRAIT) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (orientationValue == ORIENTATION_LANDSCAPE) {
            AppCompatDelegate.setDefaultNightMode(2);
        }
    }

    public static int dpToPxInt(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates after scaling by the density factor: 5 dp at density 2.75 is 13.75, returned
        // as 13.
        return (int) (dp * density);
    }

    public static void applyOrientationByUiMode(Context context, UserInfo2 userInfo) {
        int ORIENTATION_PORTRAIT = 1;
        int ORIENTATION_LANDSCAPE = 2;
        if (hasStatus(userInfo)) {
            int inventoryValue = userInfo.getViewInfo().getDarkMode();
            // Changes the night mode only when the view info's value disagrees with the current
            // configuration: 2 is applied while not in night mode, and 1 while in night mode. The
            // value 0 is never applied here, and nothing happens without view info.
            if (ORIENTATION_LANDSCAPE == inventoryValue && !isDarkMode(context)) {
                applyOrientationValue(inventoryValue);
            } else if (ORIENTATION_PORTRAIT == inventoryValue && isDarkMode(context)) {
                applyOrientationValue(inventoryValue);
            }
        }
    }

    public static String formatDateString(Context context, String inputDate) {
        if (TextUtils.isEmpty(inputDate)|| context == null) {
            return inputDate;
        }
        // Needs exactly three dash-separated parts. "a-b-c" becomes "a" plus the year suffix, " b"
        // plus the month suffix, and " c" plus the day suffix. Any other part count, an empty
        // input or a null context returns the input unchanged.
        String[] parts = inputDate.split("-");
        if (parts.length == 3) {
            return parts[0] + context.getString(R.string.eltetec_year) + " " +
                    parts[1] + context.getString(R.string.eltetec_month) + " " +
                    parts[2] + context.getString(R.string.eltetec_day);
        }
        return inputDate;
    }

    public static void applyOrientationByType(UserInfo2 userInfo) {
        int ORIENTATION_LANDSCAPE = 2;
        int ORIENTATION_PORTRAIT = 1;
        if(hasStatus(userInfo)) {
            int value = userInfo.getViewInfo().getUpdateDarkMode();
            // Unlike applyOrientationByUiMode, this sets a mode whenever view info exists: 2
            // forces night, 1 forces day, and any other value, 0 included, resets to
            // follow-system.
            if (ORIENTATION_LANDSCAPE == value) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else if (ORIENTATION_PORTRAIT == value) {
                AppCompatDelegate.setDefaultNightMode(1);
            } else {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
        }
    }

    public static String formatNumberWithUnit(int value, UserInfo2 userInfo) {
        // Same as formatPointWithUnit, but with a space before the unit.
        return formatNumber(value) + " " + OfferwallUtils.getPointUnit(userInfo);
    }

    public static String formatPlusText(Context context, int value, UserInfo2 userInfo) {
        // Same output shape as formatPlusLabel, but the separators follow the default locale.
        return context.getString(R.string.eltetec_offerwall_plus,
                formatNumber(value) + getPointUnit(userInfo));
    }

    public static void tintCheckBox(Context context, AppCompatCheckBox checkBox, int checkedColor) {
        // ColorStateList takes the first matching state set, and the empty set matches every
        // state. It must stay last, or the checked color would never show.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                checkedColor,
                ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_02)
        };
        checkBox.setButtonTintList(new ColorStateList(states, colors));
    }

    // For a final Hangul syllable, picks the particle form by whether it has a final consonant.
    public static String appendKoreanParticle(String word, String withFinalConsonant, String withoutFinalConsonant) {
        // An empty word makes charAt(-1) throw, so callers must pass at least one character.
        char last = word.charAt(word.length() - 1);
        if (last >= '가' && last <= '힣') {
            // Precomposed Hangul syllables start at U+AC00 (44032), and each initial-and-vowel
            // pair spans 28 code points, one per final-consonant slot; remainder 0 means no final
            // consonant. For example, '각' is 44033, which gives remainder 1 and takes
            // withFinalConsonant, while '가' gives 0 and takes withoutFinalConsonant.
            int code = (last - 44032) % 28;
            String particle = (code > 0) ? withFinalConsonant : withoutFinalConsonant;
            return word + particle;
        }
        // A word ending in anything but a Hangul syllable, such as a digit or a Latin letter, gets
        // no particle.
        return word;
    }

    public static float dpToPxFloat(Context context, float dp) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().densityDpi;
        // Scales by densityDpi / 160 and keeps the fraction: at 420 dpi, 10 dp gives 26.25 px.
        return dp * (density / 160f);
    }

    public static int getHalfWidthMinusPadding(Context context, int paddingDp) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The padding is truncated to whole pixels before halving. At density 3 on a 1080 px
            // screen, 16 dp is 48 px and (1080 - 48) / 2 = 516.
            int paddingPx = OfferwallUtils.dpToPxInt(context, paddingDp);
            return (int) ((size.x - paddingPx) / 2f);
        }
        return 0;
    }

    public static void setImageTint(AppCompatImageView imageView, int color) {
        if(imageView == null) {
            return;
        }
        // SRC_ATOP paints the color only where the image is opaque, keeping its shape.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static boolean isTypeAtMostOne(UserInfo2 userInfo) {
        // True for any type of 1 or below, including 0 and negative values.
        return hasStatus(userInfo) && userInfo.getViewInfo().getOfferwallType() <= 1;
    }

    public static boolean hasInfo(UserInfo2 userInfo) {
        // Every publisher read in this class passes through this guard first.
        return userInfo != null && userInfo.getPublisher() != null;
    }

    public static boolean hasStatus(UserInfo2 userInfo) {
        // Every view-info read here is combined with this guard through && or an if, so missing
        // view info yields false, 0 or no change rather than a NullPointerException.
        return userInfo != null && userInfo.getViewInfo() != null;
    }

    public static boolean hasExtraFlag(UserInfo2 userInfo) {
        return hasStatus(userInfo) && userInfo.getViewInfo().isLeftTitle();
    }

    public static boolean isLandscapeOnly(UserInfo2 userInfo) {
        return hasStatus(userInfo) && userInfo.getViewInfo().isOrientationLandscape();
    }

    public static boolean isTypeThree(UserInfo2 userInfo) {
        return hasStatus(userInfo) && 3 == userInfo.getViewInfo().getOfferwallType();
    }

    public static int getInfoCode(UserInfo2 userInfo) {
        return hasInfo(userInfo) ? userInfo.getPublisher().getThemeColor() : 0;
    }
    public static int getInfoCodeOrDefault(UserInfo2 userInfo) {
        // A null userInfo yields Constants.DEFAULT_INFO_CODE, but a userInfo without a publisher
        // yields 0 from getInfoCode, so the two missing cases differ.
        return userInfo != null ? getInfoCode(userInfo) : Constants.DEFAULT_INFO_CODE;
    }
}
