/*
 * A DialogFragment that shows a list of Popup items in a ViewPager that advances on its own and
 * loops, with one dot per item and a "limit today" checkbox. setData must be called before the
 * view is created, because initView sizes the dots and the adapter from mPopupList.
 * setCloseListener supplies the callbacks that the pages use. With more than one item, the adapter
 * puts a copy of the last item in front and a copy of the first at the end. The page listener
 * jumps from those copies to the real pages once scrolling settles, so swiping wraps around.
 * mMoveNext runs on mHandlerMove every INTERVAL ms, is reposted on each page selection, and is
 * removed on dismiss.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.view.base.BaseActivity;

import java.util.ArrayList;

public class DialogEvent extends DialogFragment{
    private EventDialogAdapter  mAdapter;
    private static final int    INTERVAL            = 3000;
    private BaseActivity.IListenerPopupClose mCloseListener;
    private CircleIndicator[]   mIndicators;
    /**
     * Starts at 1, the first real page in the padded layout (page 0 is the copy of the last item).
     */
    private int                 mCurrentPosition    = 1;
    private Handler             mHandlerMove        = new Handler();

    private Context             mContext;
    private ArrayList<Popup>    mPopupList;

    @BindView(R.id.event_viewpager)             ViewPager   mEventViewPager;
    @BindView(R.id.layout_event_indicator)      LinearLayout mEventIndicatorLayout;
    @BindView(R.id.check_limit_today)           CheckBox    mCheckLimitToday;

    /**
     * Advances one page per run. For example, with 3 items (5 pages), page 3 goes to page 4 with
     * animation. Page 4 holds the copy of the first item, and the idle handler swaps it for page
     * 1. Only from the last index does this wrap straight to 0, without animation. The runnable
     * reposts itself, so it continues until its callbacks are removed.
     */
    private Runnable mMoveNext = new Runnable() {
        @Override
        public void run() {
            mCurrentPosition = (mCurrentPosition == mAdapter.getCount() - 1) ? 0 : mCurrentPosition + 1;
            if(mCurrentPosition==0){
                mEventViewPager.setCurrentItem(mCurrentPosition, false);
            }
            else{
                mEventViewPager.setCurrentItem(mCurrentPosition, true);
            }

            mHandlerMove.postDelayed(mMoveNext, INTERVAL);
        }
    };

    public class EventDialogAdapter extends FragmentPagerAdapter{
        private int mCurrentPosition = -1;

        public EventDialogAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page positions are shifted back by one and the two ends wrap. With 3 items, pages 0
            // to 4 show items 2, 0, 1, 2, 0. With a single item, the count is 1, and page 0 maps
            // to -1, which wraps to item 0.
            int pos = position - 1;
            if(pos < 0){
                pos =mPopupList.size()- 1;
            }
            else if(pos > mPopupList.size() - 1){
                pos = 0;
            }
            // The close callback dismisses and notifies only when a close listener has been set.
            return DialogEventFragment.newInstance(mPopupList.get(pos), new DialogEventFragment.IListenerDialogClose() {
                @Override
                public void close() {
                    if(mCloseListener != null){
                        LogUtil.d("close :: ");
                        dismiss();
                        mCloseListener.onClickClosePopup();
                    }
                }

                @Override
                public void movePage(String moveType) {
                    mCloseListener.onMovePage(moveType);
                }
            });
        }

        @Override
        public int getCount() {
            // Two copy pages are added only when there are at least two items. For example, 3
            // items give 5 pages, 1 item gives 1, and 0 items give 0.
            return mPopupList.size() > 1 ? mPopupList.size() + 2 : mPopupList.size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader){ }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.dialog_modal, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized to the screen minus the dimension margins. For example, a width of
        // 1080 and a side margin value of 100 give 980. The background is set to transparent, so
        // only the inflated layout is drawn.
        int[] displaySize   = Util.getScreenSize(getActivity());
        int marginLeftRight = Util.getDpValue(mContext, R.dimen.popup_margin_left_right);
        int marginTopBottom = Util.getDpValue(mContext, R.dimen.popup_margin_top_bottom);
        int width           = displaySize[0] - marginLeftRight;
        int height          = displaySize[1] - marginTopBottom;
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * This must be called before the dialog's view is created; initView reads the list without a
     * null check.
     */
    public void setData(ArrayList<Popup> arrayList){
        mPopupList = arrayList;
    }

    public void setCloseListener(BaseActivity.IListenerPopupClose close){
        mCloseListener = close;
    }

    private void initView(){
        // This runs inside onCreateView, before the dialog's content is set, which is when window
        // features may still be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEventViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // One dot is created per item even when there is a single item; in that case the dot row
        // is hidden.
        mIndicators = new CircleIndicator[mPopupList.size()];

        if(mPopupList.size() < 2){
            mEventIndicatorLayout.setVisibility(View.GONE);
        }
        else{
            mEventIndicatorLayout.setVisibility(View.VISIBLE);
        }

        for(int i = 0; i < mPopupList.size(); i++){
            CircleIndicator indicator = new CircleIndicator(mContext);
            mIndicators[i] = indicator;
            mEventIndicatorLayout.addView(indicator);
        }

        mAdapter = new EventDialogAdapter(getChildFragmentManager());
        mEventViewPager.setAdapter(mAdapter);
        // The pager opens on page 1, the first real item, and subtracting 1 selects the first dot.
        // With a single item, ViewPager clamps page 1 to page 0.
        mEventViewPager.setCurrentItem(mCurrentPosition, true);

        mIndicators[mCurrentPosition - 1].setSelected(true);

        // Auto-advance starts only when there are at least two items, matching the padded page
        // count.
        if(mPopupList.size() > 1){
            mHandlerMove.postDelayed(mMoveNext, INTERVAL);
        }

        mEventViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                LogUtil.d("onPageSelected :: position :: " + position);

                // Removing the pending runnable and posting it again gives a full INTERVAL after
                // every selection, whether it came from a swipe or from mMoveNext.
                if(mPopupList.size() > 1)
                    mHandlerMove.removeCallbacks(mMoveNext);

                mCurrentPosition = position;

                if(mPopupList.size() > 1)
                    mHandlerMove.postDelayed(mMoveNext, INTERVAL);

                // Dots use the same mapping as getItem. With 3 items, page 0 selects dot 2 and
                // page 4 selects dot 0.
                int indicatorIndex = position - 1;

                if (indicatorIndex >= mIndicators.length) {
                    indicatorIndex = 0;
                }
                else if (indicatorIndex < 0) {
                    indicatorIndex = mIndicators.length - 1;
                }

                for(int i = 0; i < mIndicators.length; i++){
                    mIndicators[i].setSelected(i == indicatorIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Once scrolling settles on a copy page, the pager jumps without animation to the
                // matching real page. With 3 items, page 0 becomes page 3 and page 4 becomes page
                // 1. The dots and mCurrentPosition are updated so that mMoveNext continues from
                // the real page.
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    if(mCurrentPosition == 0){
                        mEventViewPager.setCurrentItem(mPopupList.size(), false);

                        for(int i = 0; i < mIndicators.length; i++){
                            mIndicators[i].setSelected(i == (mIndicators.length - 1));
                        }

                        mCurrentPosition = mPopupList.size();
                    }
                    else if(mCurrentPosition == mPopupList.size() + 1){
                        mEventViewPager.setCurrentItem(1, false);

                        for(int i = 0; i < mIndicators.length; i++){
                            mIndicators[i].setSelected(i == 0);
                        }

                        mCurrentPosition = 1;
                    }
                }
            }
        });
    }

    @OnCheckedChanged(R.id.check_limit_today)
    public void checkLimitToday(boolean status){
        if(status){
            LogUtil.d("checked TRUE");
            int today = Util.getToday();
            AppController.getInstance().setLimitToday(today);
        }
        else{
            AppController.getInstance().setLimitToday(-1);
            LogUtil.d("checked FALSE");
        }
    }

    @OnClick(R.id.img_close)
    public void onClickClose(){
        dismiss();
    }

    /**
     * The pending advance is removed so it cannot move the pager after the dialog is gone. The
     * handler is then nulled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        mHandlerMove.removeCallbacks(mMoveNext);
        mHandlerMove = null;
    }
}
