/*
 * Shows webtoon rankings as an endlessly looping pager of five-entry pages, with a row of section
 * tabs (publish, finish, news, free). initView inflates the layout and sets up touch handling and
 * padding once. setRankData must then be called; it splits each section into pages, records which
 * section every pager position belongs to, and attaches the adapter. The pager has one extra copy
 * page at each end, and the page listener jumps from a copy to its real page when scrolling stops,
 * so swiping past either end wraps around. The tab highlight follows the current page, and tapping
 * a tab jumps to that section's first page.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.vo.RankingWebtoon;
import com.solsaza.zzamtoon_n.network.vo.Ranking;

import java.util.ArrayList;
import java.util.List;

public class HomeRankingLoopView extends RelativeLayout {

    @BindView(R.id.viewpager_home_ranking)
    ViewPager mViewpager;
    @BindView(R.id.ranking_tab_publish)
    TextView mTabPublish;
    @BindView(R.id.ranking_tab_free)
    TextView mTabFree;
    @BindView(R.id.ranking_tab_finish)
    TextView mTabFinish;
    @BindView(R.id.ranking_tab_news)
    TextView mTabNews;

    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFm;
    private ArrayList<RankingWebtoon> mRankingList;

    private IClickedWebtoonListener mClickListener;


    private List<TextView> mRankingTabs = new ArrayList<>();

    /**
     * 랭킹 데이터 중에 무료인 경우가 있는지 판단하는 변수
     */
    private boolean mAdultMode = false;
    /**
     * Page contents keyed by page index 0..N-1. The adapter keeps a reference to this same map, so
     * clearing it in setRankData also empties what an existing adapter reads.
     */
    final SparseArray<ArrayList<RankingWebtoon>> dividedWholeRanking = new SparseArray<>();
    private static final int PAGE_SIZE = 5;
    /**
     * Pager position, starting at 1 because position 0 is the wrap copy of the last page.
     */
    private int mSelectedPosition = 1;

    /**
     * Page counts per section, which onClickRankingTab uses to find where each section starts.
     */
    private int mPublishPageLength = 0;
    private int mFinishPageLength = 0;
    private int mNewsPageLength = 0;
    private int mFreePageLength = 0;
    private SparseIntArray mFreeIndexArray = new SparseIntArray();
    /**
     * Maps a pager position (page index + 1) to a TAB_ constant; positions 0 and N+1 have no
     * entry.
     */
    private SparseIntArray mTabArray;
    /**
     * These values index the array in tabIndexOf, so the order publish, finished, news, free has
     * to match it.
     */
    private static final int TAB_PUBLISH = 0;
    private static final int TAB_FINISHED = 1;
    private static final int TAB_NEWS = 2;
    private static final int TAB_FREE = 3;


    public HomeRankingLoopView(Context context) {
        super(context);
        initView(context);
    }

    public HomeRankingLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeRankingLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeRankingLoopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_ranking_loop, this, true);
        ButterKnife.bind(this, view);

        final int pagerHeight = Util.getDpValue(mContext, R.dimen.ranking_row_height) * PAGE_SIZE;


        // Asking the parent not to intercept lets horizontal swipes reach the pager inside a
        // vertical scroll. Returning false leaves the event to the ViewPager's own handling.
        mViewpager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // make our embedded ViewPager prevent parent scroll views from intercepting touch info
                mViewpager.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // viewpager margin 설정
        final int mLeftMarginOfPager = (int) getResources().getDimension(R.dimen.main_ranking_pager_margin_left);
        final int mRightMarginOfPager = (int) getResources().getDimension(R.dimen.main_ranking_pager_margin_right);
        // With clipping off and side padding, neighbouring pages show at the edges; the gap
        // between pages equals the left padding.
        mViewpager.setClipToPadding(false);
        mViewpager.setPadding(mLeftMarginOfPager, 0, mRightMarginOfPager, 0);
        mViewpager.setPageMargin(mLeftMarginOfPager);

        // overScrollMode = OVER_SCROLL_NEVER 로 설정
        mViewpager.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * rank.publish and rank.finish must be non-null here, since their sizes are read further down
     * without a check; news and free may be null.
     */
    public void setRankData(FragmentManager fm, Ranking rank, Activity activity, IClickedWebtoonListener listener) {

        dividedWholeRanking.clear();

        mRankingTabs.clear();
        // Only tabs with data are added, in the same order as their pages. setTabSelected indexes
        // this list, so TAB_ constants are mapped to positions in it through tabIndexOf.
        if (rank.publish != null && rank.publish.size() > 0) {
            mRankingTabs.add(mTabPublish);
        }
        if (rank.finish != null && rank.finish.size() > 0) {
            mRankingTabs.add(mTabFinish);
        }

        // News and free tabs are hidden when they have no data, while the visibility of the
        // publish and finish tabs is left unchanged.
        if (rank.news != null && rank.news.size() > 0) {
            mTabNews.setVisibility(VISIBLE);
            mRankingTabs.add(mTabNews);
        } else {
            mTabNews.setVisibility(GONE);
        }

        // mAdultMode becomes true exactly when the free list is null or empty.
        if (rank.free != null && rank.free.size() > 0) {
            mAdultMode = false;
            mTabFree.setVisibility(VISIBLE);
            mRankingTabs.add(mTabFree);
        } else {
            mAdultMode = true;
            mTabFree.setVisibility(GONE);
        }

        mFm = fm;
        mActivity = activity;
        mClickListener = listener;

        mTabArray = new SparseIntArray();
        int idxKey = 0;

        // Ceiling division. For example, 12 entries give 12 % 5 = 2, so 12 / 5 + 1 = 3 pages,
        // covering [0,5), [5,10) and [10,12).
        mPublishPageLength = (rank.publish.size() % PAGE_SIZE == 0 ? (rank.publish.size() / PAGE_SIZE) : (rank.publish.size() / PAGE_SIZE + 1));
        for (int i = 0; i < mPublishPageLength; i++) {
            int pageId = i;
            int from = Math.max(0, pageId * PAGE_SIZE);
            int to = Math.min(rank.publish.size(), (pageId + 1) * PAGE_SIZE);
            List<RankingWebtoon> subList = rank.publish.subList(from, to);
            // A subList is a view backed by the source list and newInstance needs an ArrayList, so
            // each page is copied into its own list.
            ArrayList<RankingWebtoon> subListArray = new ArrayList<>(rank.publish.subList(from, to));
            // idxKey keeps counting across all sections, so later sections follow directly. With 3
            // publish and 2 finish pages, the finish pages get indexes 3 and 4 and pager positions
            // 4 and 5.
            dividedWholeRanking.put(idxKey, subListArray);
            mTabArray.put(idxKey + 1, TAB_PUBLISH);
            idxKey++;
        }

        mFinishPageLength = (rank.finish.size() % PAGE_SIZE == 0 ? (rank.finish.size() / PAGE_SIZE) : (rank.finish.size() / PAGE_SIZE + 1));
        for (int i = 0; i < mFinishPageLength; i++) {
            int pageId = i;
            int from = Math.max(0, pageId * PAGE_SIZE);
            int to = Math.min(rank.finish.size(), (pageId + 1) * PAGE_SIZE);
            List<RankingWebtoon> subList = rank.finish.subList(from, to);
            ArrayList<RankingWebtoon> subListArray = new ArrayList<>(subList);
            dividedWholeRanking.put(idxKey, subListArray);
            mTabArray.put(idxKey + 1, TAB_FINISHED);
            idxKey++;
        }

        // Reset so that a null news list leaves no count from an earlier call.
        mNewsPageLength = 0;
        if (rank.news != null) {
            mNewsPageLength = (rank.news.size() % PAGE_SIZE == 0 ? (rank.news.size() / PAGE_SIZE) : (rank.news.size() / PAGE_SIZE + 1));
            for (int i = 0; i < mNewsPageLength; i++) {
                int pageId = i;
                int from = Math.max(0, pageId * PAGE_SIZE);
                int to = Math.min(rank.news.size(), (pageId + 1) * PAGE_SIZE);
                List<RankingWebtoon> subList = rank.news.subList(from, to);
                ArrayList<RankingWebtoon> subListArray = new ArrayList<>(subList);
                dividedWholeRanking.put(idxKey, subListArray);
                mTabArray.put(idxKey + 1, TAB_NEWS);
                idxKey++;
            }
        }

        if (rank.free != null) {
            mFreePageLength = (rank.free.size() % PAGE_SIZE == 0 ? (rank.free.size() / PAGE_SIZE) : (rank.free.size() / PAGE_SIZE + 1));
            for (int i = 0; i < mFreePageLength; i++) {
                int pageId = i;
                int from = Math.max(0, pageId * PAGE_SIZE);
                int to = Math.min(rank.free.size(), (pageId + 1) * PAGE_SIZE);
                List<RankingWebtoon> subList = rank.free.subList(from, to);
                ArrayList<RankingWebtoon> subListArray = new ArrayList<>(subList);
                dividedWholeRanking.put(idxKey, subListArray);
                mTabArray.put(idxKey + 1, TAB_FREE);
                idxKey++;
            }
        }

        // The adapter reports N + 2 positions, and position 1 is the first real page. The pager
        // therefore starts there, and the first tab in mRankingTabs, which is that page's section,
        // is highlighted.
        RankingViewPagerAdpater rankingViewPagerAdapter = new RankingViewPagerAdpater(mFm, dividedWholeRanking);
        mViewpager.setAdapter(rankingViewPagerAdapter);
        mViewpager.setCurrentItem(1, false);
        setTabSelected(0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("onPageSelected :: position :: " + position);
                // The section of the new position is looked up in mTabArray and then mapped to its
                // index among the shown tabs.
                mSelectedPosition = position;
                setTabSelected(tabIndexOf(mTabArray.get(mSelectedPosition)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The wrap jump waits for the idle state, so the swipe onto the copy page finishes
                // first. With N = 5, landing on position 0 jumps to 5 and landing on 6 jumps to 1;
                // each copy shows the same page as its target.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mSelectedPosition == 0) { //첫번째 뷰일 경우 마지막 데이터로 이동 시킨다-
                        mViewpager.setCurrentItem(dividedWholeRanking.size(), false);
                        mSelectedPosition = dividedWholeRanking.size();
                    } else if (mSelectedPosition == (dividedWholeRanking.size() + 1)) { //마지막 뷰일 경우 처음 데이터로 이동 시킨다.
                        mViewpager.setCurrentItem(1, false);
                        mSelectedPosition = 1;
                    }

                    // The tab is read again after a possible jump, because positions 0 and N + 1
                    // have no entry in mTabArray.
                    int nSelected = mTabArray.get(mSelectedPosition);
                    setTabSelected(tabIndexOf(nSelected));
                }
            }
        });
    }

    /**
     * Converts a TAB_ constant to that tab's index in mRankingTabs. A tab without data is not in
     * the list, so the result is -1, and setTabSelected then deselects every tab.
     */
    private int tabIndexOf(int tab) {
        TextView[] tabs = {mTabPublish, mTabFinish, mTabNews, mTabFree};
        return mRankingTabs.indexOf(tabs[tab]);
    }

    /**
     * Only tabs in mRankingTabs are touched; hidden tabs keep whatever selected state they had.
     */
    private void setTabSelected(int idx) {
        for (int i = 0; i < mRankingTabs.size(); i++) {
            if (i == idx) {
                mRankingTabs.get(i).setSelected(true);
            } else {
                mRankingTabs.get(i).setSelected(false);
            }
        }
    }

    /**
     * Jumps to the first page of the tapped section: pageId is 1 plus the page counts of the
     * sections before it. With 3 publish, 2 finish and 1 news page, the free tab goes to 1 + 3 + 2
     * + 1 = 7.
     */
    @OnClick({R.id.ranking_tab_publish, R.id.ranking_tab_finish, R.id.ranking_tab_news, R.id.ranking_tab_free})
    public void onClickRankingTab(TextView view) {
        int pageId = 1;
        switch (view.getId()) {
            case R.id.ranking_tab_publish:
                pageId += 0;
                break;
            case R.id.ranking_tab_finish:
                pageId += mPublishPageLength;
                break;
            case R.id.ranking_tab_news:
                pageId += (mPublishPageLength + mFinishPageLength);
                break;
            case R.id.ranking_tab_free:
                pageId += (mPublishPageLength + mFinishPageLength + mNewsPageLength);
                break;
        }
        mViewpager.setCurrentItem(pageId, false);
    }

    /**
     * Serves pages from the view's map and mTabArray. Positions run 0..N+1, where 0 and N+1 are
     * built from the last and first page so the loop can wrap.
     */
    public class RankingViewPagerAdpater extends FragmentStatePagerAdapter {

        private SparseArray<ArrayList<RankingWebtoon>> dividedWholeRanking = null;

        public RankingViewPagerAdpater(FragmentManager fm, SparseArray<ArrayList<RankingWebtoon>> wholeList) {
            super(fm);
            dividedWholeRanking = wholeList;
        }

        @Override
        public Fragment getItem(int position) {
            // Converts a position to a page index. With N = 5, position 0 gives -1 and maps to
            // page 4, position 6 gives 5 and maps to page 0, and positions 1 to 5 give pages 0 to
            // 4.
            int idx = position - 1;
            if (idx < 0) {
                idx = dividedWholeRanking.size() - 1;
            } else if (idx > (dividedWholeRanking.size() - 1)) {
                idx = 0;
            }

            boolean isFree = false;
            // idx + 1 turns the page index back into the pager position that mTabArray is keyed
            // by.
            if (mTabArray.get(idx + 1) == TAB_FREE) {
                isFree = true;
            }
            HomeRankingFragment frag = HomeRankingFragment.newInstance(dividedWholeRanking.get(idx), isFree);
            frag.setClickListener(mClickListener);
            return frag;
        }

        @Override
        public int getCount() {
            // Two extra positions hold the wrap copies at both ends.
            return dividedWholeRanking.size() + 2;
        }

        /**
         * Left empty, so saved fragment states are not restored and each page fragment is made
         * again through getItem.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }


}
