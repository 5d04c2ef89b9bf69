/*
 * Shows the user's library as a tabbed pager, or a login prompt when no stored user credentials
 * exist. onCreateView binds the views, reads the tab titles, sets up the pager and tabs, and then
 * runs the login check in requestMyLib. The same check runs again from onRefreshLogin, from
 * logoutRefresh and after a successful return from the login screen. The tab title array sets both
 * the page count and the page titles. The inner adapter builds one MyLibRecyclerviewFragment per
 * page from a fixed code.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.intro.JoinAndLoginActivity;

public class MyLibraryFragment extends BaseFragment {

    @BindView(R.id.layout_mylib_tab) TabLayout mTabLayoutMyLib;
    @BindView(R.id.viewpager_mylib) ViewPager mViewpagerMylib;
    @BindView(R.id.layout_no_user) RelativeLayout mLayoutNoUser;


    private Context mContext;
    /**
     * Must be set before the pager queries the adapter, since getCount and getPageTitle read this
     * array directly.
     */
    private String[] mMyLibTabs;
    private TextView mToolbarTitle;
    private MyLibTabLayoutAdapter mTabAdapter;

    public static MyLibraryFragment newInstance() {
        MyLibraryFragment fragment = new MyLibraryFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once at creation and used later for color lookups and the login intent.
        mContext = getContext();

        setHasOptionsMenu(true);    // 프래그먼트에 OptionsMenu 의 동작을 알려줌.
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mylibrary, container, false);
        ButterKnife.bind(this, view);

        // Read before initView because the adapter set there takes its size and titles from this
        // array.
        mMyLibTabs = getResources().getStringArray(R.array.mylib_tabs);

        // initialize
        initView();

        // requests
        requestMyLib();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // adapter
        mViewpagerMylib.setAdapter(new MyLibTabLayoutAdapter(getChildFragmentManager()));
        // setupWithViewPager creates the tabs from the adapter's page titles, so the pager needs
        // its adapter first.
        mTabLayoutMyLib.setupWithViewPager(mViewpagerMylib);

        mTabLayoutMyLib.setSelectedTabIndicatorColor(Util.getColor(mContext, R.color.colorPrimary));
        mTabLayoutMyLib.setTabTextColors(Util.getColor(mContext, R.color.color_black), Util.getColor(mContext, R.color.colorPrimary));
    }


    /**
     * Refreshes the library view according to the current login state.
     */
    public void onRefreshLogin() {
        LogUtil.d("onRefreshLogin :: ");
        requestMyLib();
    }

    @OnClick(R.id.btn_to_login)
    public void goToLogin() {
        Intent intent = new Intent(mContext, JoinAndLoginActivity.class);
        intent.putExtra("extra_type", "login");
        // Request code 10 is the code that onActivityResult matches to rerun the login check.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return counts; a cancelled or failed login leaves the current view as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    LogUtil.d("onActivityResult :: REQUEST_USER_LOGIN");
                    requestMyLib();
                    break;
            }
        }
    }

    /**
     * Shows the pager only when both the stored user index and the stored secret are non-empty; if
     * either is null or empty, the no-user layout is shown and the pager is hidden. Each logged-in
     * check sets a new adapter on the pager.
     */
    private void requestMyLib() {
        // 로컬에 저장된 유저정보를 체크한다.
        String userId = AppController.getInstance().getUserIdx();
        String userSecret = AppController.getInstance().getUserSecret();

        LogUtil.e( "requestMyLib :: user id :: " + userId);

        // 유저의 ID가 존재하면
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSecret)) {
            mLayoutNoUser.setVisibility(View.GONE);
            mViewpagerMylib.setVisibility(View.VISIBLE);
            mViewpagerMylib.setAdapter(new MyLibTabLayoutAdapter(getChildFragmentManager()));
        } else {
            mLayoutNoUser.setVisibility(View.VISIBLE);
            mViewpagerMylib.setVisibility(View.GONE);
        }
    }

    public void logoutRefresh() {
        LogUtil.d("logoutRefresh :: ");
        requestMyLib();
    }


    /**
     * Page 0 maps to code "C" and page 1 to code "B"; the page count and titles come from
     * mMyLibTabs.
     */
    public class MyLibTabLayoutAdapter extends FragmentPagerAdapter {

        public MyLibTabLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyLibRecyclerviewFragment.newInstance("C");
                    break;
                case 1:
                    fragment = MyLibRecyclerviewFragment.newInstance("B");
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The page count equals the number of tab titles, so this array and the cases in
            // getItem must stay in step.
            return mMyLibTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMyLibTabs[position];
        }

    }
}
