/*
 * Click listener that dismisses its LastToonDialog, whichever view was clicked.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final LastToonDialog dialog;

    public DismissClickListener(LastToonDialog itemSelectDialog) {
        this.dialog = itemSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
