/*
 * Builds one genre tab: a text label inflated into a relative layout, filled either from the
 * TabButton XML attributes or from a ResGenre passed to setData. A click turns the genre's index
 * string into an int and passes it to the listener given at construction. Its layout params give
 * it a weight of 1 and zero width, so tabs placed in the same horizontal LinearLayout share the
 * width equally. Call setData before the tab is added to a row or clicked, because both read the
 * stored genre.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;

/*
장르의 탭을 동적으로 생성하기 위한 클래스입니다.
외부에서 ResGenre 데이터를 설정해 집니다.
 */
public class DynamicTab extends RelativeLayout {
    private Context mContext;
    /**
     * Only the listener constructor sets this, so tabs inflated from XML log their clicks but
     * notify no one.
     */
    private IListenerGenreTabClicked mTabClickListener;

    @BindView(R.id.dynamic_tab)
    TextView mTab;

    /**
     * Holds the genre set by setData and returns it from getData; DynamicTabRow.addView and
     * onClickTab read it without a null check.
     */
    private ResGenre mGenre;

    public DynamicTab(Context context, IListenerGenreTabClicked listener) {
        super(context);
        mTabClickListener = listener;
        initView(context);
    }

    public DynamicTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(attrs);
    }

    public DynamicTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        getAttrs(attrs, defStyleAttr);
    }

    private void initView(Context context) {
        mContext = context;
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // View is the inflated child, and ButterKnife binds mTab against that child.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dynamic_tab, this, false);
        addView(v);
        ButterKnife.bind(this, v);

        // Zero width with weight 1 lets the parent row split its free width: with three tabs and
        // two dividers, each tab gets a third of what the dividers leave.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        this.setLayoutParams(params);
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TabButton);
        setTypedArray(ta);
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TabButton, defStyle, 0);
        setTypedArray(ta);
    }

    private void setTypedArray(TypedArray ta) {
        // Takes the label from index 2 of the TabButton styleable array and recycles the array,
        // which must not be read after this.
        String name = ta.getString(2);
        mTab.setText(name);
        ta.recycle();
    }

    public ResGenre getData() {
        return mGenre;
    }

    public void setData(ResGenre genre) {
        mGenre = genre;
        mTab.setText(genre.getGenre());
    }

    @OnClick(R.id.dynamic_tab)
    public void onClickTab() {
        // The genre index arrives as a String; a value that is not a whole number makes parseInt
        // throw NumberFormatException before anything is logged or sent.
        final int genreIdx = Integer.parseInt(mGenre.getGenre_idx());
        LogUtil.e("onClickTab :: genreIdx :: " + genreIdx);

        if (mTabClickListener != null) {
            mTabClickListener.onTabClicked(genreIdx);
        }
    }

    /**
     * Only the inner TextView gets the selected state, so its selector drawables change, and super
     * is not called, so this layout's own selected flag stays as it was.
     */
    @Override
    public void setSelected(boolean select) {
        mTab.setSelected(select);
    }
}
