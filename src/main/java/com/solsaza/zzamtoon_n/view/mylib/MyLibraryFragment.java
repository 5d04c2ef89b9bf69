/*
 * Shows the user's library as a tabbed pager, or a sign-in prompt when no user is stored.
 * onCreateView binds the views, loads the tab titles, attaches a pager adapter to the tab strip,
 * then calls requestMyLib. requestMyLib checks the stored user index and secret and switches which
 * of the pager and the prompt is visible. The same check runs again after a successful login
 * result, and when the host calls onRefreshLogin or logoutRefresh.
 */
package com.solsaza.zzamtoon_n.view.mylib;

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
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

/**
 *
 * 보관함 프래그먼트
 *
 */
public class MyLibraryFragment extends BaseFragment {
    /**
     * Captured once in onCreate; initView and goToLogin read it.
     */
    private Context mContext;

    /**
     * Tab titles. Their count also sets the adapter's page count, so they must be loaded before
     * any adapter is attached.
     */
    private String [] mMyLibTabs;
    private MyLibTabLayoutAdapter mTabAdapter;
    private TextView mToolbarTitle;

    @BindView(R.id.layout_mylib_tab)
    TabLayout mTabLayoutMyLib;

    @BindView(R.id.viewpager_mylib)
    ViewPager mViewpagerMylib;

    @BindView(R.id.layout_no_user)
    RelativeLayout mLayoutNoUser;

    public static MyLibraryFragment newInstance(){
        MyLibraryFragment fragment = new MyLibraryFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        setHasOptionsMenu(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mylibrary, container, false);
        ButterKnife.bind(this, view);

        // Loaded ahead of initView because the adapter attached there reads this array in getCount
        // and getPageTitle.
        mMyLibTabs = getResources().getStringArray(R.array.mylib_tabs);

        initView();
        requestMyLib();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        mViewpagerMylib.setAdapter(new MyLibTabLayoutAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's page titles, so the pager must
        // already have its adapter when this runs.
        mTabLayoutMyLib.setupWithViewPager(mViewpagerMylib);

        mTabLayoutMyLib.setSelectedTabIndicatorColor(Util.getColor(mContext, R.color.colorPrimary));
        mTabLayoutMyLib.setTabTextColors(Util.getColor(mContext, R.color.color_black),
                Util.getColor(mContext, R.color.colorPrimary));
    }


    /**
     * 로그인 정보가 바뀌었을 때 화면 갱신
     */
    public void onRefreshLogin() {
        LogUtil.d("onRefreshLogin :: ");
        requestMyLib();
    }

    /**
     * 로그인 화면으로 이동
     */
    @OnClick(R.id.btn_to_login)
    public void goToLogin(){
        Intent intent = new Intent(mContext, JoinAndLoginRenewActivity.class);
        intent.putExtra("extra_type", "login");

        // Request code 10 is matched in onActivityResult to reload the library after a successful
        // login.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 10 refreshes. A cancelled login leaves the prompt showing.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10) {
                LogUtil.d("onActivityResult :: REQUEST_USER_LOGIN");
                requestMyLib();
            }
        }
    }

    /**
     * 유저 로그인 여부에 따라 화면 처리
     */
    private void requestMyLib() {
        String user_id = AppController.getInstance().getUserIdx();
        String user_secrect = AppController.getInstance().getUserSecret();
        LogUtil.e("requestMyLib :: user id :: " + user_id);

        // Both the index and the secret must be non-empty to count as signed in. If either is
        // missing, the prompt is shown and the pager is hidden.
        if(TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_secrect)){
            mLayoutNoUser.setVisibility(View.VISIBLE);
            mViewpagerMylib.setVisibility(View.GONE);
        }else {
            mLayoutNoUser.setVisibility(View.GONE);
            mViewpagerMylib.setVisibility(View.VISIBLE);

            // A new adapter is attached on every signed-in check, so the tab pages are created
            // again for whichever user is now stored.
            mViewpagerMylib.setAdapter(new MyLibTabLayoutAdapter(getChildFragmentManager()));
        }
    }


    public void logoutRefresh() {
        LogUtil.d("logoutRefresh :: ");
        requestMyLib();
    }

    /**
     * Pages are added through the child fragment manager, so they belong to this fragment rather
     * than to the activity.
     */
    public class MyLibTabLayoutAdapter extends FragmentPagerAdapter {

        public MyLibTabLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    // Positions 0 and 1 create list fragments with the codes C and B. Any position
                    // past 1 returns null, so the title array must hold no more than two entries.
                    f = MyLibRecyclerviewFragment.newInstance("C");
                    break;
                case 1:
                    f = MyLibRecyclerviewFragment.newInstance("B");
                    break;
                default:
                    break;
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The page count follows the title array length, not the two cases handled in getItem.
            return mMyLibTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMyLibTabs[position];
        }
    }
}
