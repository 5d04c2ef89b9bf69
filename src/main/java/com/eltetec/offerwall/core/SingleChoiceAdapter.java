/*
 * Backs an AdapterView list in which at most one option is checked. Each row is a checkbox
 * labelled from a DateRangeOption or ConditionOption item and tinted with the info code taken from
 * the user info. selectedPosition decides which row is checked, and a tap updates it and redraws
 * every row through notifyDataSetChanged. Callers read the result with getSelectedPosition.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.eltetec.offerwall.R;

import java.util.List;

public class SingleChoiceAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    private final UserInfo2 config;
    /**
     * Row index of the checked item, or -1 for none; the starting value is taken from the caller
     * without a check.
     */
    private int selectedPosition;

    public static class ItemHolder {
        AppCompatCheckBox checkBox;
    }
    public SingleChoiceAdapter(
            Context context,
            UserInfo2 offerwallUserInfo,
            List<T> items,
            int initialSelectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = initialSelectedPosition;
        this.config = offerwallUserInfo;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        View view;
        // A new row keeps its checkbox in the view tag, so a recycled row reads it back instead of
        // calling findViewById again.
        if (convertView == null) {
            holder = new ItemHolder();

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.eltetec_list_item_ticket_serach_dialog, parent, false);
            holder.checkBox = view.findViewById(R.id.eltetec_check);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
            view = convertView;
        }

        // Null items skip all binding.
        if (items.get(position) != null) {
            holder.checkBox.setChecked(selectedPosition == position);
            holder.checkBox.setOnClickListener(v -> onItemChecked(position, v));
            if (items.get(position) instanceof DateRangeOption) {
                DateRangeOption dateRangeOption = (DateRangeOption) items.get(position);
                holder.checkBox.setText(dateRangeOption.getLabel());
            } else if (items.get(position) instanceof ConditionOption) {
                ConditionOption conditionOption = (ConditionOption) items.get(position);
                holder.checkBox.setText(conditionOption.getLabel());
            }

            int infoCode = OfferwallUtils.getInfoCodeOrDefault(config);
            OfferwallUtils.tintCheckBox(context, holder.checkBox, infoCode);
        }

        return view;
    }

    private void onItemChecked(int position, View view) {
        // CompoundButton toggles its own state before the click listener runs, so isChecked is
        // already the new state. With item 2 selected, tapping item 4 sets 4 and the redraw
        // unchecks 2; tapping 4 again sets -1.
        if (((AppCompatCheckBox) view).isChecked()) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }

        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
