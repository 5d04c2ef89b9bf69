/*
 * Builds the weekly tabbed screen once the server reports which tabs are on, and sets the floating
 * banner. onCreateView reads the "to news" flag, works out today's tab index, and starts the
 * request. A successful response picks one of two pairs of label and type arrays, builds a pager
 * of SectionFragments, adds "new" marks to the tabs, and selects either today's tab or the last
 * tab. The request runs again on refresh, which rebuilds the adapter and the tab views.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.network.vo.ResToonData;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import ui.tag.FloatingBannerListener;
import com.solsaza.zzamtoon_n.view.common.SectionFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*

Weekly Fragment

 */
public class WeeklyFragment extends BaseFragment {

    /**
     * The key holds a boolean that asks for the last tab to be selected, not a day value.
     */
    private static final String EXTRA_DAY = "extra_day";

    @BindView(R.id.weekly_tab)
    TabLayout mTabLayout;

    @BindView(R.id.weekly_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.layout_floating)
    FloatingBanner mFloating;

    @BindArray(R.array.weekly)
    String[] mTabs;
    @BindArray(R.array.weekly_type)
    String[] mTabsType;
    @BindArray(R.array.weekly_except_ten)
    String[] mTabsExceptTen;
    @BindArray(R.array.weekly_except_ten_type)
    String[] mTabsExceptTenType;

    private Context mContext;
    private int mDay;
    /**
     * Today's index into the tab arrays, worked out from mDay.
     */
    private int mDayApi;
    private String mCurrentDayType;
    private String[] mCurrentTab;
    private String[] mCurrentTabType;
    private TabLayoutAdapter mTabAdapter;
    /**
     * When true, the last tab is opened instead of today's.
     */
    private boolean mToNews = false;

    public WeeklyFragment() {
    }

    public static WeeklyFragment newInstance() {
        WeeklyFragment f = new WeeklyFragment();
        return f;
    }

    public static WeeklyFragment newInstance(boolean toNewTab) {
        WeeklyFragment f = new WeeklyFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_DAY, toNewTab);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            mToNews = getArguments().getBoolean(EXTRA_DAY, false);
        }

        LogUtil.d("onCreateView :: " + mToNews);

        // Tab state depends on the current day, so it is recomputed every time the view is
        // created.
        mDay = Util.getDayOfWeek();
        LogUtil.d("initView :: day :: " + mDay);
        // Shifts the day so that 2 maps to 0 and 7 maps to 5, while 1 wraps to 6; values 1 to 7
        // become tab indexes 0 to 6.
        mDayApi = mDay == 1 ? 6 : mDay - 2;

        requestTenOnOff();
        return view;
    }

    private void requestTenOnOff() {
        // The tabs are built only inside this callback, so the pager stays empty until a response
        // arrives.
        Call<ResToonData> tenOnOff = RetrofitBuilderSolsaza.getInstance(mContext).getApiService().requestWeeklyWebtoon("1");
        tenOnOff.enqueue(new Callback<ResToonData>() {
            @Override
            public void onResponse(Call<ResToonData> call, Response<ResToonData> response) {
                // A null body, or a result code other than "0", leads to the dialog branch; a body
                // counts as success only when both checks pass.
                if (response.body() != null && response.body().getResultCode().equals("0")) {
                    // Each flag is true only for the exact string "Y"; the 10-days tab's open flag
                    // decides which tab arrays are used.
                    boolean isTenOn = response.body().getTab_10days().getOpen_yn().equals("Y");
                    boolean isTenUp = response.body().getTab_10days().getUpdate_yn().equals("Y");
                    boolean isNextUp = response.body().getUpdate_nextday().getUpdate_yn().equals("Y");

                    initView(isTenOn, isTenUp, isNextUp);

                    setFloatingBanner(response.body().getFloating());

                } else {
                    // Uses the server's message when there is a body, otherwise the generic
                    // network error text.
                    String msg = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
                    showDialog(2, msg, new IListenerDialog() {
                        @Override
                        public void onClickedOk() {

                        }

                        @Override
                        public void onClickedCancel() {

                        }
                    });
                }
            }

            // On failure the network error dialog is shown and no tabs are built.
            @Override
            public void onFailure(Call<ResToonData> call, Throwable t) {
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
            }
        });
    }

    private void initView(boolean tenOnOff, boolean tenUp, boolean isNextUp) {
        LogUtil.d("initView :: " + tenOnOff);

        // Both arrays are switched on the same flag, so labels and types stay paired.
        mCurrentTab = tenOnOff ? mTabs : mTabsExceptTen;
        mCurrentTabType = tenOnOff ? mTabsType : mTabsExceptTenType;

        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        mTabAdapter = new TabLayoutAdapter(getChildFragmentManager(), isNextUp, tenUp);

        mViewPager.setAdapter(mTabAdapter);

        // setupWithViewPager creates the tabs from the adapter's page titles, so the custom views
        // below must be set after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        // 컬러
        mTabLayout.setSelectedTabIndicatorColor(Util.getColor(mContext, R.color.colorPrimary));
        mTabLayout.setTabTextColors(Util.getColor(mContext, R.color.color_black), Util.getColor(mContext, R.color.colorPrimary));

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mTabAdapter.getTabView(i));
        }

        LogUtil.e("## dayApi :: " + mDayApi);
        if (mToNews) {
            // The last index of the type array is used. For example, with seven types, tab 6 is
            // selected without a scroll animation.
            mViewPager.setCurrentItem(mCurrentTabType.length - 1, false);
        } else {
            mViewPager.setCurrentItem(mDayApi);
        }
    }

    /**
     * 플로팅 정보 셋업
     *
     * @param floatingList
     */
    private void setFloatingBanner(ArrayList<Popup> floatingList) {
        mFloating.setFloatingInfo(floatingList);
        mFloating.setListener(new FloatingBannerListener() {
            @Override
            public void onFloatingShow(boolean hasFloating) {
            }

            @Override
            public void onFloatingClose() {

            }

            @Override
            public void onFloatingClick(Popup popup, String type) {
                ((MainActivity_Real) getActivity()).switchFragment(type);
            }
        });
    }

    @Override
    public void refresh() {
        LogUtil.d(":: refresh :: ");
        requestTenOnOff();
    }

    /**
     * Reads mCurrentTab and mCurrentTabType from the enclosing fragment, so those arrays must be
     * chosen before the adapter is attached.
     */
    public class TabLayoutAdapter extends FragmentPagerAdapter {
        FragmentManager mFm;
        boolean mNextUp = false;
        boolean mTenUp = false;

        public TabLayoutAdapter(FragmentManager fm, boolean isNextUp, boolean tenUp) {
            super(fm);
            mFm = fm;
            mNextUp = isNextUp;
            mTenUp = tenUp;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new SectionFragment for the type at the same position as its label.
            return SectionFragment.newInstance(mCurrentTabType[position]);
        }

        @Override
        public int getCount() {
            return mCurrentTab.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCurrentTab[position];
        }

        /**
         * Inflates a custom tab view with equal width weight and a 14dp label, and shows the "new"
         * mark when a condition below holds.
         */
        public View getTabView(int position) {
            // No parent is passed here, because the TabLayout attaches the view itself when it is
            // set as the tab's custom view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, null);

            TextView item = (TextView) view.findViewById(R.id.tab_item);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            p.gravity = Gravity.CENTER;
            item.setLayoutParams(p);
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            item.setText(mCurrentTab[position]);

            // 다음날 업데이트가 있는 경우, 다음날 탭에 '신규' 표시
            if (mNextUp && mDayApi + 1 == position) {
                // For example, with mNextUp true and mDayApi 2, only the tab at position 3 shows
                // the mark.
                view.findViewById(R.id.sign_new).setVisibility(View.VISIBLE);
            }
            // The 10-days tab is found by comparing its label with the free_weekly_ten string, so
            // the array entry must match that string exactly.
            if (mCurrentTab[position].equals(mContext.getString(R.string.free_weekly_ten)) && mTenUp) {
                view.findViewById(R.id.sign_new).setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
