/*
 * Static helpers for colors, the current date as numbers, dimension conversion, screen size,
 * coloring part of a string and prefixing image URLs. No state is kept, and each date method reads
 * a fresh Calendar in the default time zone.
 */
package com.solsaza.zzamtoon_n.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.util.Calendar;

public class Util {

    public static int getColor(Context context, int textColor) {
        // From API 23 on, the color comes through ContextCompat; older versions use the Resources
        // call. Both resolve a color resource id.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, textColor) : context.getResources().getColor(textColor);
    }

    //yyyymmdd
    public static int getToday() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0, hence the +1.
        int tempMonth = (1 + cal.get(Calendar.MONTH));
        int tempDay = cal.get(Calendar.DAY_OF_MONTH);
        // Zero-padding keeps eight digits. For example, month 3 and day 5 become "03" and "05", so
        // the parsed result is year*10000 + 305.
        String strMonth = (tempMonth < 10) ? "0" + tempMonth : tempMonth + "";
        String strDay = (tempDay < 10) ? "0" + tempDay : tempDay + "";


        StringBuffer sb = new StringBuffer();
        sb.append(year);
        sb.append(strMonth);
        sb.append(strDay);

        return Integer.parseInt(sb.toString());
    }

    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        return (1 + cal.get(Calendar.MONTH));
    }


    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        //SUNDAY 1, ... , SATURDAY 7
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    //dp 값을 픽셀 값으로 변환
    public static int getPixelValue(Context context, int dimenId) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The int passed in is scaled as a dp count, not looked up as a resource. For example, 10
        // on a density of 2.0 gives 20 px, and the cast truncates any fraction.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenId, metrics);
        return value;
    }


    public static int[] getScreenSize(Activity activity) {
        int[] displaySize = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Fills {width, height} in pixels from the default display's reported size.
        displaySize[0] = size.x;
        displaySize[1] = size.y;

        return displaySize;
    }

    //dimen 리소스의 픽셀 값
    public static int getDpValue(Context context, int dimenId) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // getDimensionPixelSize already gives pixels, and COMPLEX_UNIT_PX leaves the number
        // unchanged, so the result equals that pixel size.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimenId), metrics);
        return value;
    }


    public static SpannableString setStringColor(String fullTxt, String subString, int color) {

        LogUtil.d("Util :: setStringColor :: fullTxt :: " + fullTxt + " :: subString :: " + subString);
        SpannableString content = new SpannableString(fullTxt);

        // If subString is absent, start is -1 and no span is set.
        int start = fullTxt.indexOf(subString);
        // Only the first occurrence is colored; subString must be non-null, since
        // String.indexOf(null) throws.
        int end = start + subString.length();
        if (start > -1) {
            content.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return content;
    }



    public static String getFullUrl(String imgUrl) {
        // Prepends the http scheme to a host-and-path string, so the caller must pass it without a
        // scheme.
        return "http://" + imgUrl;
    }



}
