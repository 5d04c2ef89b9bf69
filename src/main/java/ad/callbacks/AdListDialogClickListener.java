/*
 * Adapts a dialog button click into a call to AdListViewImpl.a, handing over the dialog and the
 * index of the pressed button as received.
 */
package ad.callbacks;

import android.content.DialogInterface;

import com.tnkfactory.ad.AdListViewImpl;

public final class AdListDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdListViewImpl.a(dialogInterface, which);
    }
}
