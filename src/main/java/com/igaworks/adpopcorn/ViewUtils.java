/*
 * Static helpers for SDK views: a string validity check, an on-screen visibility test, hex alpha
 * and color formatting, target SDK lookup and TextView styling. Each helper is self-contained;
 * AdpopcornExtension uses isValidString to filter keys.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public abstract class ViewUtils {
	
	public static boolean isValidString(String value) {
		if (value == null) {
			return false;
		}
		try {
			// Besides null and empty, the literal text "null" counts as invalid.
			if ((value.length() <= 0) || value.equals("null")) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean isVisibleOnScreen(View view) {

		try {
			if (view == null || view.isShown() == false
					|| view.getWindowVisibility() == View.GONE) {
				return false;
			}
			
			Rect screen = new Rect();
			view.getWindowVisibleDisplayFrame(screen);
						
			Context context = view.getContext();
			// 액션바 높이
			int StatusBarHeight = 0;
			
			// When the Activity has an action bar, its height is cut from the top of the visible
			// frame, so a view hidden under the bar does not count as visible.
			if (context instanceof Activity
					&& ((Activity) context).getActionBar() != null) {
				StatusBarHeight = ((Activity) context).getActionBar()
						.getHeight();
			}
			// 현 스크린 위치에 액션바 높이 반영
			Rect screenActionBar = new Rect(screen.left, screen.top
					+ StatusBarHeight, screen.right, screen.bottom);

			int[] location = new int[2];
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int right = left + view.getWidth();
			int bottom = top + view.getHeight();

			Rect rect = new Rect(left, top, right, bottom);

			// Views with zero width or height are never reported visible; otherwise any overlap
			// counts, e.g. a view only 1 px inside the frame returns true.
			if (view.getWidth() != 0 && view.getHeight() != 0) {
				return screenActionBar.intersect(rect);
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any exception is treated as visible, the opposite of the early false checks.
			return true;
		}
	}
	
	/**
	 * int 형 alpha값을 16진수 String 으로 변환함. ex) 0x00 ~ 0xff
	 * @param percentage
	 * @return
	 */
	public static String toAlphaHex(int percentage) {
		// Integer math truncates before rounding: 50 gives 12750/100 = 127, hex 7f; 5 gives 12,
		// hex c, padded to 0c; 100 gives ff.
		String alphaHex = Integer.toHexString(Math.round(percentage * 255/ 100));
		return ((alphaHex.length() < 2 ? "0" : "") + alphaHex);		
	}	
	
	/**
	 * int 형 color값을 String 으로 변환 
	 * @param colorVal
	 * @return
	 */
	public static String toColorHex(int colorVal , int percentage)
	{
		try {
			// substring(2) drops the first two hex digits, the alpha byte of an 8-digit color:
			// 0xFF336699 becomes 336699.
			String pointhex = Integer.toHexString(colorVal).toUpperCase().substring(2);
			if(!pointhex.isEmpty())
			{
				boolean isSemiTransparent = false;
				if (percentage < 100) {
					isSemiTransparent = true;
				}
				if (isSemiTransparent == false) {
					return "#" + Integer.toHexString(colorVal).toUpperCase().substring(2);
				} else {
					// Below 100 percent the alpha hex goes in front: 0xFF336699 at 50 gives
					// #7f336699; the # is added only when six digits remain.
					return ((pointhex.trim().length() == 6) ? "#" : "") + toAlphaHex(percentage) + pointhex;
				}
			}
			else
				return "#" + Integer.toHexString(colorVal).toUpperCase().substring(2);
		} catch (Exception e) {
			return "#" + Integer.toHexString(colorVal).toUpperCase().substring(2);
		}
	}
	
	/**
	 * Application target SDK 버전을 반환한다.
	 * @return targetSdkVersion
	 */
	public static int getTargetSdkVersion(Context context){
		try{
			return context.getApplicationInfo().targetSdkVersion;
		} catch(Exception e){
			// 0 marks failure, e.g. a null context.
			return 0;
		}
	}
	
	public static void applyTextStyle(TextView text, String mesage, int size, int color, Typeface typeface, int style, int lines, TextUtils.TruncateAt ellipsize, boolean isRetina){
		if (mesage != null) {
			// Newlines become <br> before HTML parsing, because Html.fromHtml treats raw newlines
			// as whitespace; a null message leaves the current text.
			text.setText(Html.fromHtml(mesage.replaceAll("\n","<br>")));
		}
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float)size);
		text.setTextColor(color);
		if(typeface == null){
			text.setTypeface(Typeface.DEFAULT, style);
		}else{
			text.setTypeface(typeface, style);	
		}
		// 1 forces a single line, above 1 caps the line count, and 0 or less leaves the view's
		// line setting untouched.
		if (lines == 1) {
			text.setSingleLine(true);
		} else if (lines > 1) {
			text.setMaxLines(lines);
		}		
			
		text.setEllipsize(ellipsize);
		
		// This runs after the style argument is applied, so BOLD replaces that style and the
		// fake-bold paint flag thickens the glyphs further.
		if(isRetina){
			text.setTypeface(text.getTypeface(), Typeface.BOLD);
	        text.setPaintFlags(text.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		}
		
	}
	
	/**
	 * Same steps as applyTextStyle; it differs only in the final padding call.
	 */
	public static void applyTextStyleWithoutPadding(TextView text, String mesage, int size, int color, Typeface typeface, int style, int lines, TextUtils.TruncateAt ellipsize, boolean isRetina){
		if (mesage != null) {
			text.setText(Html.fromHtml(mesage.replaceAll("\n","<br>")));
		}
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float)size);
		text.setTextColor(color);
		if(typeface == null){
			text.setTypeface(Typeface.DEFAULT, style);
		}else{
			text.setTypeface(typeface, style);	
		}
		if (lines == 1) {
			text.setSingleLine(true);
		} else if (lines > 1) {
			text.setMaxLines(lines);
		}		
		text.setEllipsize(ellipsize);
		
		if(isRetina){
			text.setTypeface(text.getTypeface(), Typeface.BOLD);
	        text.setPaintFlags(text.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		}
		
		// 줄바꿈 위 폰트 패딩 제거
		text.setIncludeFontPadding(false);
	}		
}
