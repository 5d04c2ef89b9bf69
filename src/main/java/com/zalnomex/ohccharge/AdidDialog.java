/*
 * A plain dialog that shows one fixed message in a padded text view and closes on a tap outside
 * it.
 */
package com.zalnomex.ohccharge;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Shown instead of joining when the device's advertising id is all zeros (ad tracking turned off). */
public class AdidDialog extends Dialog {
    public AdidDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        // Padding in pixels, not dp.
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.ohc_adid_off);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
