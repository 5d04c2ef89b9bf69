/*
 * Supplies single-line text rows for a list adapter, built from the given ValueItems or, when null
 * is passed, from four contact-type strings in resources. getView recycles rows through a
 * ViewHolder stored in the view tag and shows each item's title.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class ContactTypeAdapter extends BaseAdapter {

    private final List<ValueItem> items;
    private final Context context;

    public ContactTypeAdapter(Context context, List<ValueItem> items) {
        this.context = context;
        // Only null triggers the defaults; an empty list is kept and yields no rows.
        this.items = items != null ? items : createDefaultItems();
    }

    /**
     * Reads this.context, which the constructor assigns before calling here, so that assignment
     * order must stay.
     */
    private List<ValueItem> createDefaultItems() {
        ArrayList<ValueItem> list = new ArrayList<>();
        list.add(new ValueItem(context.getString(R.string.eltetec_offerwall_contact_type2)));
        list.add(new ValueItem(context.getString(R.string.eltetec_offerwall_contact_type3)));
        list.add(new ValueItem(context.getString(R.string.eltetec_offerwall_contact_type4)));
        list.add(new ValueItem(context.getString(R.string.eltetec_offerwall_contact_type5)));
        return list;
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
        // Positions double as IDs, so an ID follows the row slot, not the item, if the list
        // changes.
        return position;
    }

    // 뷰 캐싱을 위한 홀더 패턴 구현
    public static class ViewHolder {
        AppCompatTextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // 1. 뷰가 없으면 새로 생성
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.eltetec_list_item_contact_dialog, parent, false);

            holder.textView = convertView.findViewById(R.id.eltetec_content);

            // 2. 뷰 홀더를 태그로 저장 (재사용을 위해)
            convertView.setTag(holder);
        } else {
            // 3. 이미 홀더가 있으면 꺼내서 재사용
            holder = (ViewHolder) convertView.getTag();
        }

        // 4. 데이터 바인딩
        if (items.get(position) != null) {
            // A null entry leaves whatever text the recycled row last showed.
            holder.textView.setText(items.get(position).getTitle());
        }

        return convertView;
    }
}
