/*
 * Lets a dialog button click reach ContactFragment.ImageClickListener.onDismiss, passing the
 * dialog and the clicked button index through unchanged.
 */
package com.eltetec.offerwall.core;

import android.content.DialogInterface;

public final class DialogClickForwarder implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ContactFragment.ImageClickListener.onDismiss(dialogInterface, i);
    }
}
