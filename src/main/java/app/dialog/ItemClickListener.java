/*
 * Row click listener for a LastToonDialog list. It reports the tapped toon to the dialog's
 * LastToonListener, when one is set, and then dismisses the dialog either way.
 */
package app.dialog;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final LastToonDialog dialog;
    public final LastToonDialog.ToonAdapter adapter;
    public final LastToonDialog.ToonViewHolder viewHolder;

    public ItemClickListener(
            LastToonDialog itemSelectDialog,
            LastToonDialog.ToonAdapter itemAdapterHolder,
            LastToonDialog.ToonViewHolder itemViewHolder) {
        this.dialog = itemSelectDialog;
        this.adapter = itemAdapterHolder;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        LastToonDialog owner = dialog;
        LastToonDialog.LastToonListener listener = owner.getListener();
        // The row position is read at click time rather than captured when the row was bound, so
        // it follows the row's current place in the adapter.
        if (listener != null) {
            // Report the item at the clicked row's position.
            listener.onToonSelected(adapter.getToons().get(viewHolder.getAdapterPosition()));
        }
        owner.dismiss();
    }
}
