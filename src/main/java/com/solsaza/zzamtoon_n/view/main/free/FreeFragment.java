/*
 * Hosts a two-page ViewPager of FreeChildFragment pages, one built with "Y" and one with "N",
 * switched by two tab buttons. onCreateView inflates the layout and binds the buttons and pager
 * through ButterKnife, then initView attaches the adapter and a page listener. Tab clicks jump the
 * pager without animation. Page changes, whether by click or swipe, come back through
 * onPageSelected, which marks the matching tab selected.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;

public class FreeFragment extends BaseFragment{
    @BindViews({R.id.btn_tab_weekly, R.id.btn_tab_finish})TextView[] mBtnTabs;
    @BindView(R.id.viewpager) ViewPager mViewpager;

    private FreeTabAdapter mAdapter;



    public static FreeFragment newInstance(){
        FreeFragment fragment = new FreeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @OnClick({R.id.btn_tab_weekly, R.id.btn_tab_finish})
    public void onClickTab(View view){
        if(view.getId()==R.id.btn_tab_weekly){
            mViewpager.setCurrentItem(0, false);
        }else{
            mViewpager.setCurrentItem(1, false);
        }
    }

    /**
     * Marks only the button at position as selected and clears the rest; for example, position 1
     * selects the finish tab and unselects the weekly tab.
     */
    private void setTabSelected(int position){
        for (int i = 0 ; i < mBtnTabs.length ; i++){
            mBtnTabs[i].setSelected(i==position);
        }
    }

    private void initView(){
        mAdapter = new FreeTabAdapter(getChildFragmentManager());

        setTabSelected(0);
        mViewpager.setCurrentItem(0, false);

        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has already moved to position when this runs, so this call targets the
                // page it is on; setTabSelected then keeps the tab highlight in step with swipes
                // as well as clicks.
                mViewpager.setCurrentItem(position, true);
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class FreeTabAdapter extends FragmentPagerAdapter {
        /**
         * Holds whichever page getItem built last, so refreshData reaches only that page; before
         * any getItem call it is null.
         */
        private BaseFragment mFragment;

        public FreeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        public void refreshData(){
            mFragment.refresh();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the page with "Y", and any other position, here only 1, builds it
            // with "N".
            if(position == 0) {
                mFragment = FreeChildFragment.newInstance("Y");
            }else{
                mFragment = FreeChildFragment.newInstance("N");
            }

            return mFragment;
        }

        @Override
        public int getCount() {
            // The page count follows the number of bound tab buttons, two here, so mBtnTabs must
            // be bound before the pager asks for the count.
            return mBtnTabs.length;
        }
    }

}
