/*
 * Shows webtoon rankings as a grid of genre tabs over a ViewPager. requestRanking fetches the top
 * list together with the genre list and the floating banner data. On success it refills mGenres
 * and mRankingList, rebuilds the tab rows, resets the pager adapter and sets up the banner. Tabs
 * and pages share one index: the "whole" genre inserted at index 0 maps to page 0, which shows the
 * fetched list, and each later index maps to one genre page. Tab clicks move the pager and page
 * swipes move the tab selection.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.DynamicTab;
import com.solsaza.zzamtoon_n.view.common.DynamicTabLayout;
import com.solsaza.zzamtoon_n.view.common.DynamicTabRow;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import ui.tag.FloatingBannerListener;
import com.solsaza.zzamtoon_n.view.common.IListenerGenreTabClicked;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingFragment extends BaseFragment implements IListenerGenreTabClicked {

    @BindView(R.id.tab_layout)
    DynamicTabLayout mTabLayout;

    @BindView(R.id.viewpager_ranking)
    ViewPager mViewPager;

    @BindView(R.id.layout_floating)
    FloatingBanner mFloating;

    private Context mContext;

    /**
     * After setTabDataList, index 0 holds the "whole" genre and each later index is one page of
     * the pager.
     */
    private ArrayList<ResGenre> mGenres = new ArrayList<>();
    /**
     * Filled from the latest response and handed to page 0 only; other pages get just a genre id.
     */
    private ArrayList<ResWebtoon> mRankingList = new ArrayList<>();
    private RankingTabLayoutAdapter mTabAdapter;

    /**
     * Kept in the same order as the tabs were added, so a list index here equals a pager page
     * index.
     */
    private ArrayList<DynamicTab> mDynamicTabs = new ArrayList<>();
    private ArrayList<ResGenre> tabArray;

    /**
     * Tab rows used once the genre count passes TAB_MAX_IN_ROW; up to six tabs fit in a single
     * row.
     */
    private static final int MAX_ROW = 2;
    private static final int TAB_MAX_IN_ROW = 6;

    public static RankingFragment newInstance() {
        RankingFragment fragment = new RankingFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved here because requestRanking, run from onCreateView, needs it for the API builder
        // and strings.
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        // Views must be bound before the request starts, since the response callback writes into
        // the tab layout, pager and banner.
        ButterKnife.bind(this, view);

        initView();
        // Genre 0 requests the overall ranking, the same id the "whole" tab receives in
        // setTabDataList.
        requestRanking(0);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtil.i("onActivityCreated");
    }

    private void initView() {

    }

    /**
     * The progress indicator shown here is hidden on every outcome: missing body, error result,
     * success and failure.
     */
    private void requestRanking(int genre) {
        showProgress();

        ApiService service = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResWebtoonWithGenre> ranking = service.requestTop100(genre);
        ranking.enqueue(new Callback<ResWebtoonWithGenre>() {
            @Override
            public void onResponse(Call<ResWebtoonWithGenre> call, Response<ResWebtoonWithGenre> response) {
                // A response without a body, for example an HTTP error, is handled as a network
                // error, and nothing else runs.
                if (response.body() == null) {
                    LogUtil.e("### requestRanking :: ERR :: " + response.code());
                    hideProgress();
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }
                // A result code of "0" means success.
                if (response.body().getResultCode().equals("0")) {
                    ResWebtoonWithGenre resRanking = response.body();
                    // Clearing first means a refresh replaces the old genres and rankings instead
                    // of appending to them.
                    mGenres.clear();        // genre list..
                    mGenres.addAll(resRanking.getGenre_array());

                    mRankingList.clear();   // 100 list
                    mRankingList.addAll(resRanking.getData());

                    // Runs after both lists are filled, because the tabs read mGenres and the new
                    // pager's first page reads mRankingList.
                    setTabDataList();
                    setFloatingBanner(resRanking.getFloating());

                } else {
                    LogUtil.e("### requestRanking :: ERR :: " + response.body().getResultMsg());
                    showDialog(2, response.body().getResultMsg(), new IListenerDialog() {
                        @Override
                        public void onClickedOk() {

                        }

                        @Override
                        public void onClickedCancel() {

                        }
                    });
                }

                hideProgress();
            }

            @Override
            public void onFailure(Call<ResWebtoonWithGenre> call, Throwable t) {
                // The progress indicator is hidden before the dialog so it doesn't stay visible
                // behind it.
                hideProgress();
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }

                    @Override
                    public void onClickedCancel() {
                    }
                });

                // Logging checks for null, so only a real throwable's stack trace and message are
                // written.
                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestRanking :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });
    }

    private void setTabDataList() {

        // Old tab views and tab objects are dropped, so a second response rebuilds the tabs
        // instead of adding more.
        mTabLayout.removeAll();
        mDynamicTabs.clear();

        ResGenre whole = new ResGenre("0", mContext.getString(R.string.genre_whole));
        // Adding "whole" at index 0 shifts every genre up by one, lining the tab list up with the
        // pager where page 0 is the overall ranking.
        mGenres.add(0, whole);
        LogUtil.e("setTabDataList :: mGenres :: size :: " + mGenres.size());

        tabArray = new ArrayList<>();
        tabArray.clear();
        tabArray.addAll(mGenres);
        LogUtil.e("setTabDataList :: tabArray :: size :: " + tabArray.size());

        int totalSize = tabArray.size();

        // too many tabs for one row: split them over MAX_ROW rows, the last row takes the remainder
        if (totalSize > TAB_MAX_IN_ROW) {
            for (int i = 0; i < MAX_ROW; i++) {
                // Example: 9 tabs give tabCnt 9 / 2 = 4. Row 0 takes indices 0 to 3, and row 1
                // runs to totalSize, taking indices 4 to 8, so it has 5 tabs.
                int tabCnt = totalSize / MAX_ROW;

                int from = Math.max(0, i * tabCnt);
                int to = 0;

                if (i == MAX_ROW - 1) {
                    // The last row always ends at totalSize, so no tab is lost to the rounding of
                    // tabCnt.
                    to = Math.min(totalSize, totalSize);

                } else {
                    to = Math.min(totalSize, (i + 1) * tabCnt);
                }

                LogUtil.e("setTabData :: from :: " + from + " / to :: " + to);

                // The subList is read only while this row is built, and tabArray is not changed
                // during that time.
                List<ResGenre> subList = tabArray.subList(from, to);

                DynamicTabRow tabRow = new DynamicTabRow(mContext);
                for (int j = 0; j < subList.size(); j++) {
                    DynamicTab tab = new DynamicTab(mContext, this);
                    // Tabs are added in index order across rows, so mDynamicTabs position i is the
                    // tab for page i.
                    mDynamicTabs.add(tab);
                    tab.setData(subList.get(j));
                    tabRow.addView(tab);
                }
                mTabLayout.addView(tabRow);
            }

        } else {
            // Six tabs or fewer all go into one row in list order.
            DynamicTabRow tabRow = new DynamicTabRow(mContext);
            for (int i = 0; i < tabArray.size(); i++) {
                DynamicTab tab = new DynamicTab(mContext, this);
                mDynamicTabs.add(tab);
                tab.setData(tabArray.get(i));
                tabRow.addView(tab);
            }
            mTabLayout.addView(tabRow);
        }

        // The first tab, "whole", starts selected to match page 0 of the new adapter.
        setTabSelected(0);

        // A fresh adapter is installed on each rebuild, so the page count follows the new genre
        // list.
        mTabAdapter = new RankingTabLayoutAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mTabAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes, whether from a swipe or from a tab click, update the tab highlight
                // through setTabSelected.
                mViewPager.setCurrentItem(position, true);
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setFloatingBanner(ArrayList<Popup> floating) {
        // The banner receives the popup list from the same response that supplied the rankings.
        mFloating.setFloatingInfo(floating);
        mFloating.setListener(new FloatingBannerListener() {
            @Override
            public void onFloatingShow(boolean hasFloating) {
            }

            @Override
            public void onFloatingClose() {

            }

            // The host activity must be MainActivity_Real; the move type from the clicked popup
            // decides the fragment to switch to.
            @Override
            public void onFloatingClick(Popup popup, String moveType) {
                ((MainActivity_Real) getActivity()).switchFragment(moveType);
            }
        });
    }

    /**
     * Sets exactly one tab selected when position is within range, and clears all of them
     * otherwise.
     */
    private void setTabSelected(int position) {
        LogUtil.e("setTabSelected :: " + position);
        for (int i = 0; i < mDynamicTabs.size(); i++) {
            mDynamicTabs.get(i).setSelected(position == i);
        }
    }

    @Override
    public void onTabClicked(int genreIdx) {

        LogUtil.e("onTabClicked :: " + genreIdx);

        for (int i = 0; i < mDynamicTabs.size(); i++) {

            // "whole" carries id "0", so clicking it selects index 0 and the overall ranking page.
            if (genreIdx == Integer.parseInt(mDynamicTabs.get(i).getData().getGenre_idx())) {
                mDynamicTabs.get(i).setSelected(true);
                mViewPager.setCurrentItem(i, false);

            } else {
                mDynamicTabs.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void refresh() {
        // A refresh always requests genre 0 and rebuilds the tabs, which selects the first tab
        // again.
        LogUtil.d(":: refresh :: ");
        requestRanking(0);
    }

    /**
     * Builds pages on demand by index, matching the tab order of mGenres.
     */
    public class RankingTabLayoutAdapter extends FragmentPagerAdapter {
        public RankingTabLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Page 0 gets the already fetched list. Every other page gets its genre id parsed from
            // mGenres at the same index.
            if (position == 0) {
                fragment = RankingRecyclerViewFragment.newInstance(position, mRankingList);
            } else {
                fragment = RankingRecyclerViewFragment.newInstance(Integer.parseInt(mGenres.get(position).getGenre_idx()));
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Counts the "whole" entry as well, so there is one page per tab.
            return mGenres.size();
        }
    }
}
