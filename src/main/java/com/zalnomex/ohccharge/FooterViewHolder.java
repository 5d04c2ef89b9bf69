package com.zalnomex.ohccharge;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/** The list's footer row: the participation-results button in the design's colours, shown when the design uses it. */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Color.parseColor throws on text it cannot read, so both design colours must be valid colour
     * strings such as "#RRGGBB".
     */
    public FooterViewHolder(View itemView, String btnColor, String btnTextColor, String resultBtnUsed) {
        super(itemView);
        Button resultBtn = itemView.findViewById(R.id.resultBtn);
        // Only the exact text "false" hides the button; null or any other value shows it.
        resultBtn.setVisibility("false".equals(resultBtnUsed) ? View.GONE : View.VISIBLE);
        resultBtn.setBackgroundColor(Color.parseColor(btnColor));
        resultBtn.setTextColor(Color.parseColor(btnTextColor));
        // NEW_TASK lets the start work from any context the view holds, not only an activity.
        resultBtn.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), ResultDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
