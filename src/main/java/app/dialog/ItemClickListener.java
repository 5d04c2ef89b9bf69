package app.dialog;

import android.view.View;

/**
 * Reports the clicked row's item to the dialog's listener, then closes the dialog.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemSelectDialog dialog;
    public final ItemSelectDialog.ItemAdapterHolder adapter;
    public final ItemSelectDialog.ItemViewHolder viewHolder;

    public ItemClickListener(
            ItemSelectDialog itemSelectDialog,
            ItemSelectDialog.ItemAdapterHolder itemAdapterHolder,
            ItemSelectDialog.ItemViewHolder itemViewHolder) {
        this.dialog = itemSelectDialog;
        this.adapter = itemAdapterHolder;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ItemSelectDialog owner = dialog;
        ItemSelectDialog.OnItemSelectedListener listener = owner.onItemSelectedListener;
        // With no listener registered the click still closes the dialog.
        if (listener != null) {
            // Report the item at the clicked row's position.
            listener.onItemSelected(adapter.items.get(viewHolder.getAdapterPosition()));
        }
        // Dismisses whether or not a listener was told, so a row click always ends the dialog.
        owner.dismiss();
    }
}
