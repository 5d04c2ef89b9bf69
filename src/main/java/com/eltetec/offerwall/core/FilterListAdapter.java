/*
 * Shows filter labels as checkboxes in a RecyclerView and reports any checkbox change to a
 * FilterSelectListener by position. The row at position count - 1 is drawn checked and tinted with
 * the given style, and every other row is drawn unchecked. The adapter stores no selection of its
 * own and count is final, so showing a different checked row needs a new adapter.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> labels;
    private final int style;
    /**
     * One-based index of the checked row: count 3 checks position 2, while 0 or any value past the
     * list checks none.
     */
    private final int count;
    private final FilterSelectListener listener;

    public FilterListAdapter(ArrayList<String> labels, int styleResId, int count, final FilterSelectListener listener) {
        this.labels = labels;
        this.style = styleResId;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_filter_item, parent, false);
        return new FilterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            filterViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null label list counts as empty.
        return labels != null ? labels.size() : 0;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox checkBox;

        public FilterViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.eltetec_check);

        }

        public void bind(int position) {
            if (count - 1 == position) {
                OfferwallUtils.tintCheckBox(itemView.getContext(), checkBox, style);
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            checkBox.setText(labels.get(position));
            // Fires for both checking and unchecking, and passes only the position, not the new
            // state.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(position, buttonView, isChecked));
        }

        private void onCheckedChanged(int position, CompoundButton buttonView, boolean b) {
            FilterListAdapter.this.listener.onFilterSelected(position);
        }
    }
}
