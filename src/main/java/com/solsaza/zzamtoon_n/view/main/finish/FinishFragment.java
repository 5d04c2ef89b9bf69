/*
 * Shows the finished-webtoon screen: genre tabs in one or two rows above a ViewPager with one grid
 * page per genre, plus a floating banner. When the view is created or refreshed, requestCompleted
 * fetches genre 0. A successful reply fills mGenres and mCompletedList, then setTabDataList
 * rebuilds the tabs and the pager and setFloatingBanner feeds the banner. Tab i and pager page i
 * stand for the same genre, so tab clicks move the pager and swipes move the tab highlight through
 * the shared mDynamicTabs list. Page 0 reuses the list already fetched here, while every other
 * page fetches its own genre.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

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

public class FinishFragment extends BaseFragment implements
        IListenerGenreTabClicked {
    /**
     * Above this many tabs, the tabs are split over MAX_ROW rows instead of being placed in one
     * row.
     */
    private static final int TAB_MAX_IN_ROW = 6;
    private static final int MAX_ROW = 2;

    public static FinishFragment newInstance() {
        FinishFragment fragment = new FinishFragment();
        return fragment;
    }

    @BindView(R.id.tab_layout)
    DynamicTabLayout mTabLayout;
    @BindView(R.id.viewpager_completed)
    ViewPager mViewPager;
    @BindView(R.id.layout_floating)
    FloatingBanner mFloating;

    private Context mContext;
    private CompletedAdapter mAdapter;
    /**
     * Holds the server genres. After setTabDataList it also holds the whole-genre entry at index
     * 0, so its size and order match the tabs and the pager pages.
     */
    private ArrayList<ResGenre> mGenres = new ArrayList<>();
    /**
     * Items of the genre-0 reply, passed as they are to pager page 0.
     */
    private ArrayList<ResWebtoon> mCompletedList = new ArrayList<>();

    /**
     * Tabs in display order, so a tab's index here is also the index of its pager page.
     */
    private ArrayList<DynamicTab> mDynamicTabs = new ArrayList<>();
    private ArrayList<ResGenre> tabArray;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish, container, false);
        ButterKnife.bind(this, view);

        // Genre 0 is the same index that the prepended whole-genre tab carries, so this first load
        // fills that tab's page as well as the genre list.
        requestCompleted(0);

        return view;
    }

    /**
     * 완결 목록 조회
     */
    private void requestCompleted(int genreIdx) {
        showProgress();

        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResWebtoonWithGenre> dataCall = apiService.requestCompleted(genreIdx);
        dataCall.enqueue(new Callback<ResWebtoonWithGenre>() {
            @Override
            public void onResponse(Call<ResWebtoonWithGenre> call, Response<ResWebtoonWithGenre> response) {
                // A reply with no body is handled like a network failure: the progress indicator
                // hides and the generic network error dialog opens with no listener.
                if (response.body() == null) {
                    LogUtil.e("requestCompleted :: ERR :: " + response.code());
                    hideProgress();
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }
                // Only a result code of "0" counts as success. Any other code shows the server's
                // own message and leaves the current tabs and pager unchanged.
                if (response.body().getResultCode().equals("0")) {
                    ResWebtoonWithGenre resCompleted = response.body();

                    // Both lists are cleared before they are refilled, so a refresh replaces the
                    // earlier data instead of adding to it.
                    mGenres.clear();
                    mGenres.addAll(resCompleted.getGenre_array());

                    mCompletedList.clear();
                    mCompletedList.addAll(resCompleted.getData());

                    // The tabs must be built after mGenres is filled, because setTabDataList
                    // prepends to that list and the pager adapter reads it.
                    setTabDataList();
                    setFloatingBanner(resCompleted.getFloating());
                } else {
                    LogUtil.e("### requestRanking :: ERR :: " + response.body().getResultMsg());
                    showDialog(2, response.body().getResultMsg(), new BaseFragment.IListenerDialog() {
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
                hideProgress();
                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestCompleted :: onFailure :: " + t.getMessage());
                }

                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new BaseFragment.IListenerDialog() {
                    @Override
                    public void onClickedOk() {

                    }

                    @Override
                    public void onClickedCancel() {

                    }
                });
            }
        });
    }

    /**
     * Rebuilds every tab and the pager from mGenres. It first prepends a whole-genre entry with
     * index "0" so that tab 0 is the all-genre page. Tabs go in one row when there are
     * TAB_MAX_IN_ROW or fewer, and in MAX_ROW rows otherwise. Then tab 0 is marked selected and a
     * new adapter is set on the pager.
     */
    private void setTabDataList() {
        mTabLayout.removeAll();
        mDynamicTabs.clear();

        ResGenre whole = new ResGenre("0", mContext.getString(R.string.genre_whole));
        mGenres.add(0, whole);

        tabArray = new ArrayList<>();
        tabArray.addAll(mGenres);

        final int listSize = tabArray.size();

        // Example with 9 entries: tabCnt is 9 / 2 = 4, so row 0 takes indexes 0 to 3 and the last
        // row takes 4 to 8. Any remainder from the division lands in the last row.
        if (listSize > TAB_MAX_IN_ROW) {
            for (int i = 0; i < MAX_ROW; i++) {
                int tabCnt = listSize / MAX_ROW;
                int from = Math.max(0, i * tabCnt);
                int to;
                if (i == (MAX_ROW - 1)) {
                    to = Math.min(listSize, listSize);
                } else {
                    to = Math.min(listSize, (i + 1) * tabCnt);
                }

                LogUtil.e("setTabData :: from :: " + from + " / to :: " + to);
                List<ResGenre> subList = tabArray.subList(from, to);

                DynamicTabRow tabRow = new DynamicTabRow(mContext);

                for (int j = 0; j < subList.size(); j++) {
                    DynamicTab tab = new DynamicTab(mContext, this);
                    mDynamicTabs.add(tab);
                    tab.setData(subList.get(j));
                    tabRow.addView(tab);
                }

                mTabLayout.addView(tabRow);
            }
        } else {
            DynamicTabRow tabRow = new DynamicTabRow(mContext);
            for (int i = 0; i < tabArray.size(); i++) {
                DynamicTab tab = new DynamicTab(mContext, this);
                mDynamicTabs.add(tab);
                tab.setData(tabArray.get(i));
                tabRow.addView(tab);
            }
            mTabLayout.addView(tabRow);
        }

        // Tab 0 is highlighted to match the pager, which starts on page 0.
        setTabSelected(0);

        // viewpager
        mAdapter = new CompletedAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position, true);
                // Moves the tab highlight to the tab whose index equals the page that was swiped
                // to.
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks only the tab at position as selected and clears all the others. A position outside the
     * list leaves every tab cleared.
     */
    private void setTabSelected(int position) {
        LogUtil.d("setTabSelected :: position :: " + position);

        for (int i = 0; i < mDynamicTabs.size(); i++) {
            mDynamicTabs.get(i).setSelected((position == i));
        }
    }

    /**
     * Hands the banner data to the floating banner. A click asks the host activity to switch to
     * the fragment named by the popup's move type, so the host must be a MainActivity_Real for the
     * cast to succeed.
     */
    private void setFloatingBanner(ArrayList<Popup> floating) {
        mFloating.setFloatingInfo(floating);
        mFloating.setListener(new FloatingBannerListener() {
            @Override
            public void onFloatingShow(boolean hasFloating) {
            }

            @Override
            public void onFloatingClose() {

            }

            @Override
            public void onFloatingClick(Popup popup, String moveType) {
                ((MainActivity_Real) getActivity()).switchFragment(moveType);
            }
        });
    }

    /**
     * Called by a DynamicTab with its genre index. The method compares that index with each tab's
     * genre_idx parsed as an int. The matching tab is selected and the pager jumps to the same
     * position without animation. If no tab matches, every tab is cleared and the page stays where
     * it is. Parsing throws NumberFormatException if a genre_idx is not a whole number.
     */
    @Override
    public void onTabClicked(int genreIdx) {
        LogUtil.e("onTabClicked :: " + genreIdx);

        for (int i = 0; i < mDynamicTabs.size(); i++) {
            if (genreIdx == Integer.parseInt(mDynamicTabs.get(i).getData().getGenre_idx())) {
                mDynamicTabs.get(i).setSelected(true);
                mViewPager.setCurrentItem(i, false);
            } else {
                mDynamicTabs.get(i).setSelected(false);
            }
        }
    }

    /**
     * Reloads genre 0, which rebuilds the tabs, the pager and the banner through the same success
     * path as the first load.
     */
    @Override
    public void refresh() {
        super.refresh();
        LogUtil.d(":: refresh :: ");

        requestCompleted(0);
    }

    /**
     * Supplies one page per entry in mGenres. Page 0 receives mCompletedList, so it shows without
     * a second request. Each other page gets only its genre index and loads its own list.
     */
    public class CompletedAdapter extends FragmentPagerAdapter {
        public CompletedAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            if (position == 0) {
                fragment = FinishRecyclerViewFragment.newInstance(position, mCompletedList);
            } else {
                fragment = FinishRecyclerViewFragment.newInstance(Integer.parseInt(mGenres.get(position).getGenre_idx()));
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mGenres.size();
        }
    }
}
