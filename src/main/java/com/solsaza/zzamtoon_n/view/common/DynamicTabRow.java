/*
 * Lays out one line of DynamicTab views inside an inflated inner LinearLayout and puts a thin
 * coloured divider between each pair of neighbouring tabs. Each divider is a new ImageView whose
 * width, margins and colour come from resources. The layout above adds the rows that this class
 * fills.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;

import java.util.ArrayList;

/*
장르 탭들을 한 줄로 배치하며, 탭 사이에 구분선을 넣습니다.
 */
public class DynamicTabRow extends LinearLayout {
    private Context mContext;
    private IListenerGenreTabClicked mTabClickListener;

    @BindView(R.id.dynamic_tab_row)
    LinearLayout mRow;

    private ArrayList<ResGenre> mTab;

    public DynamicTabRow(Context context) {
        super(context);
        initView(context);
    }

    public DynamicTabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicTabRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflates into this view and binds mRow, the inner layout that receives the tabs and
        // dividers.
        View root = LayoutInflater.from(mContext).inflate(R.layout.dynamic_tab_row, this, true);
        ButterKnife.bind(this, root);
    }

    /**
     * Builds a new divider each time, because one view can have only one parent: the width comes
     * from the tab_divider_width dimen, the height matches the row minus equal top and bottom
     * margins, and the background is a solid tab_divider colour.
     */
    private ImageView getDivider() {
        ImageView divider = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LayoutParams(Util.getDpValue(mContext, R.dimen.tab_divider_width), LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, Util.getDpValue(mContext, R.dimen.tab_divider_margin), 0, Util.getDpValue(mContext, R.dimen.tab_divider_margin));
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(Util.getColor(mContext, R.color.tab_divider));
        return divider;
    }

    /**
     * A divider goes in before every tab except the first, so n tabs give n-1 dividers: tab,
     * divider, tab, divider, tab for three tabs, five children in all.
     */
    public void addView(DynamicTab tab) {
        // Reads the tab's genre name for the log, so setData must already have been called on the
        // tab.
        String tabName = tab.getData().getGenre();
        LogUtil.d("addView :: " + tabName);

        LogUtil.e("addView :: mRow.getChildCount() :: " + mRow.getChildCount());
        if (mRow.getChildCount() > 0) {
            mRow.addView(getDivider());
        }

        mRow.addView(tab);
    }
}
