/*
 * Builds a sort and filter picker dialog that lists localized labels in a RecyclerView. The labels
 * depend on the dark-mode flag. Tapping a row sends its index to the listener and then dismisses
 * the dialog. The dialog comes back unshown, so the caller must call show() on it.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

public class FilterDialogHelper {
    /**
     * The listener runs first and the dialog is dismissed only after it returns, so an exception
     * thrown by the listener leaves the dialog open.
     */
    private static void notifySelection(
            FilterSelectListener listener, Dialog dialog, int position
    ) {
        listener.onFilterSelected(position);
        dialog.dismiss();
    }

    private static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Content must be set here before showFilterDialog looks up the list view, or findViewById
        // finds nothing.
        dialog.setContentView(R.layout.eltetec_filter_dialog);
        return dialog;
    }

    /**
     * Public route to the same notify-then-dismiss step that the list rows use.
     */
    public static void dispatchSelection(FilterSelectListener listener, Dialog dialog, int pos) {
        notifySelection(listener, dialog, pos);
    }

    public static Dialog showFilterDialog(
            Context context,
            boolean isDarkMode,
            int themeColor,
            int currentSortType,
            final FilterSelectListener listener
    ) {
        Dialog dialog = createDialog(context);

        RecyclerView recyclerView = dialog.findViewById(R.id.eltetec_filter_list);

        // Positions are indexes into this list, so their meaning depends on isDarkMode. Position 2
        // is the finance filter when isDarkMode is false but the new filter when it is true, while
        // 0 and 1 are the low and high sorts in both.
        ArrayList<String> sortButtonTextList = new ArrayList<>();
        if (!isDarkMode) {
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_low));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_high));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_finance));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_social));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpi));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpe));
        } else {
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_low));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_high));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_new));
            sortButtonTextList.add(context.getString(R.string.eltetec_offerwall_sort_filter_best));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        FilterListAdapter filterAdapter = new FilterListAdapter(sortButtonTextList, themeColor, currentSortType, position -> notifySelection(listener, dialog, position));
        recyclerView.setAdapter(filterAdapter);

        // Clears the window background so the layout's own shape shows, and stretches the dialog
        // to full width.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }
}
