/*
 * Lets an object expose its Dialog and show or dismiss it.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;

public interface DialogHost {
    Dialog getDialog();
    void dismiss();
    void show();
}
