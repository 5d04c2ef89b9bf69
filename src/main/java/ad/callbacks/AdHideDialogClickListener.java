/*
 * Adapts a dialog button click into a call to TnkAdHideUtil.a, passing the dialog and the clicked
 * button index unchanged.
 */
package ad.callbacks;

import android.content.DialogInterface;

import com.tnkfactory.ad.TnkAdHideUtil;

public final class AdHideDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        TnkAdHideUtil.a(dialog, which);
    }
}
