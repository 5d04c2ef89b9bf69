/*
 * Container for genre tab rows: it inflates a layout holding an inner LinearLayout and puts each
 * DynamicTabRow into that inner layout, not into itself. Callers fill it with addView and clear it
 * with removeAll, so the whole grid of tabs can be rebuilt.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;

import java.util.ArrayList;

public class DynamicTabLayout extends LinearLayout {
    private static final int TAB_MAX_IN_ROW = 6;
    private static final int MAX_ROW = 2;

    private IListenerGenreTabClicked mTabListener;

    private Context mContext;
    @BindView(R.id.dynamic_tab_layout)
    LinearLayout mLayoutRoot;

    private ArrayList<ResGenre> mTabs;

    public DynamicTabLayout(Context context, ArrayList<ResGenre> tabs) {
        super(context);
        initView(context);
        mTabs = tabs;
    }

    public DynamicTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // With attachToRoot true the inflated content is already a child of this view, and the
        // returned root is this view, which ButterKnife then binds.
        View root = LayoutInflater.from(mContext).inflate(R.layout.dynamic_tab_layout, this, true);
        ButterKnife.bind(this, root);
    }

    /**
     * This overload is chosen only when the argument's static type is DynamicTabRow; a row passed
     * as a plain View would go through ViewGroup.addView and land beside the inner layout.
     */
    public void addView(DynamicTabRow tabRow) {
        mLayoutRoot.addView(tabRow);
    }

    /**
     * Clears the rows from the inner layout only; the inflated wrapper stays in place, so rows can
     * be added again straight away.
     */
    public void removeAll() {
        mLayoutRoot.removeAllViews();
    }
}
