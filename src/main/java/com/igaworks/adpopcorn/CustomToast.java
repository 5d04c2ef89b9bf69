/*
 * Shows a text message as a toast with a view built in code: white size-12 text on a dark
 * translucent box, centered on screen. showText builds that view from the context saved by the
 * constructor and hands it to showToast, which configures and shows this same toast.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast
{

    /**
     * Sets the toast to the center with no x or y offset, applies the duration and the custom
     * view, and only then calls show, since the view must be in place before the toast is
     * displayed.
     */
    private void showToast(Toast toast, View view, int duration, int gravity) {

        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
    /**
     * Kept so showText can create the LinearLayout and TextView.
     */
    private Context context;
    /**
     * duration goes straight to Toast.setDuration. Any exception while building or showing is
     * swallowed, so a failure simply shows nothing.
     */
    public void showText(String text, int duration, int option) {
        try {
            LinearLayout layout = new LinearLayout(this.context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(this.context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DensityUtil.dpToPx(this.context, 10), DensityUtil.dpToPx(this.context, 10), DensityUtil.dpToPx(this.context, 10), DensityUtil.dpToPx(this.context, 10));
            // Black at alpha d9 (217 of 255, about 85% opaque), so content behind the text shows
            // faintly.
            textView.setBackgroundColor(Color.parseColor("#d9000000"));
            ViewUtils.applyTextStyleWithoutPadding(textView, text, 12, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);
            layout.addView(textView);

            showToast(this, layout, duration, Gravity.CENTER);

        } catch (Exception e) {
        }
}




    /**
     * The same context is passed to Toast and kept for building views later in showText.
     */
    public CustomToast(Context applicationContext) {
        super(applicationContext);
        this.context = applicationContext;
}
}
