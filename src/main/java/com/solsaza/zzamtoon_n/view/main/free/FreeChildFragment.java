/*
 * Shows one scrolling list of free webtoons for the type given in the fragment's arguments. Header
 * sections for banners, top 10, recommendations and a mini banner come first, then a tab row and a
 * three-column grid of titles. onCreateView sends the first request, and its response runs
 * setFreeData, which builds mArrayViewType and the adapter. Tab clicks call requestFree again to
 * replace only the grid items. mArrayViewType is shared by the fragment, the span lookup and the
 * adapter, and each reads the header count as the index of TYPE_GRID.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.MainBanner;
import com.solsaza.zzamtoon_n.network.vo.MiniBanner;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.network.vo.ResFree;
import com.solsaza.zzamtoon_n.network.vo.ResGenre;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity;
import com.solsaza.zzamtoon_n.view.common.DynamicTab;
import com.solsaza.zzamtoon_n.view.common.DynamicTabLayout;
import com.solsaza.zzamtoon_n.view.common.DynamicTabRow;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import ui.tag.FloatingBannerListener;
import com.solsaza.zzamtoon_n.view.common.IListenerGenreTabClicked;
import com.solsaza.zzamtoon_n.view.common.InfiniteBanner;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;
import com.solsaza.zzamtoon_n.view.main.home.HomeHorizontalRecyclerView;
import com.solsaza.zzamtoon_n.view.main.home.IClickedWebtoonListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is passed as the IClickedWebtoonListener to the top 10 and recommendation rows in
 * setWebtoonList.
 */
public class FreeChildFragment extends BaseFragment implements IClickedWebtoonListener {


    /**
     * Argument key read in onCreate. Its value becomes mCurrentType and is sent as the first
     * parameter of every requestFree call.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * When mCurrentType equals PUBLISH, the code uses weekly day tabs, loads today's day first and
     * sets the extra_is_free flag. Any other value, FINISH included, takes the genre-tab path with
     * day 0.
     */
    public static final String PUBLISH = "Y";
    public static final String FINISH = "N";

    @BindView(R.id.recyclerview_free)
    RecyclerView mRecyclerview;

    @BindView(R.id.layout_floating)
    FloatingBanner mFloating;

    private Context mContext;
    private String mCurrentType;
    private MultipleSectionAdapter mFreeSectionAdapter;

    /**
     * Header rows span all three columns and each grid cell spans one, so three titles share a
     * row. initView builds the layout manager with the same count of 3.
     */
    private static final int SPAN_COUNT = 3;
    private GridLayoutManager                   mGridLayoutManager;
    private RoundedCornerTransformation         mRoundTransformation;
    private RequestManager mGlideRequestManager;

    /**
     * These ids are both the entries of the section list and the RecyclerView view types, so they
     * must stay distinct; TYPE_GRID also ends the header list.
     */
    public final int TYPE_BANNER            = 0;
    public final int TYPE_TOP10 = 1;
    public final int TYPE_RECOMMEND         = 2;
    public final int TYPE_MINI_BANNER_CENTER = 3;
    public final int TYPE_TAB = 4;
    public final int TYPE_GRID = 5;

    /**
     * Holds one entry per header row, in display order, and ends with TYPE_GRID. The position
     * of TYPE_GRID is both the header count and the adapter position of the first grid cell.
     */
    private ArrayList<Integer> mArrayViewType = new ArrayList<>();

    /**
     * Stores type under EXTRA_TYPE in the arguments bundle, so it is kept when the fragment is
     * recreated and read back in onCreate.
     */
    public static FreeChildFragment newInstance(String type) {
        FreeChildFragment fragment = new FreeChildFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context, Glide manager and corner transformation are made once here and reused by
        // every holder and network callback.
        mContext = getContext();
        mGlideRequestManager = Glide.with(mContext);
        mRoundTransformation = new RoundedCornerTransformation(mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), getResources().getDimensionPixelSize(R.dimen.radius_margin_0));
        if (getArguments() != null) {
            mCurrentType = getArguments().getString(EXTRA_TYPE);
        }
        LogUtil.d("onCreate :: mCurrentType :: " + mCurrentType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_free_recyclerview, container ,false);
        ButterKnife.bind(this, view);
        initView();
        // The first load picks a weekly day or none. getDayOfWeek is compared with
        // Calendar.SUNDAY, so it is read in Calendar numbering (Sunday 1, Monday 2 ... Saturday
        // 7). The shift gives Monday 1 through Saturday 6 and Sunday 7, the same codes
        // TabWeeklyHolder sends for its tabs.
        if (mCurrentType.equals(PUBLISH)) {
            int day = Util.getDayOfWeek();
            day = (day == Calendar.SUNDAY) ? 7 : day-1;
            requestFree(day, 0, false);
        } else {
            // FINISH
            requestFree(0, 0, false);
        }
        return view;
    }

    private void initView() {
        // Only the layout manager is made here. The span lookup and the adapter are attached in
        // setFreeData once data arrives, so the list stays empty until then.
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
    }

    /**
     * The call is asynchronous and the result arrives later on the callback. With isDataChange
     * false the whole list is rebuilt through setFreeData. With true the headers stay and only the
     * grid is replaced, which needs mFreeSectionAdapter from an earlier full load.
     */
    private void requestFree(int dayApi, int genreIdx, final boolean isDataChange) {
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResFree> apiFree = apiService.requestFree(mCurrentType, dayApi, genreIdx);
        apiFree.enqueue(new Callback<ResFree>() {
            @Override
            public void onResponse(Call<ResFree> call, Response<ResFree> response) {
                // Success means a non-null body whose result code is the string "0". Anything
                // else, including a null body, shows an error dialog and leaves the list as it
                // was.
                if (response.body() != null && response.body().getResultCode().equals("0")) {
                    ResFree.ResponseFree data = response.body().data;
                    ArrayList<ResGenre> genreArray = response.body().genre_array;
                    // The genre list arrives beside data in the response, so it is attached to
                    // data; the adapter's TabGenreHolder later takes it from mData.genre.
                    data.genre = genreArray;
                    if (isDataChange) {
                        mFreeSectionAdapter.setGridItem(data.toon);
                        // Example: with sections [BANNER, TOP10, TAB, GRID] the grid starts at
                        // position 3. Going from 12 old titles to 9 new ones, setGridItem reports
                        // positions 3 to 14 removed, and this call reports 9 rows inserted at 3.
                        // itemCnt is only logged.
                        int startIdx = mArrayViewType.indexOf(TYPE_GRID);
                        int itemCnt = data.toon.size() + mArrayViewType.indexOf(TYPE_GRID);
                        LogUtil.d("start idx :: " +startIdx);
                        LogUtil.d("item count :: " +itemCnt);
                        mFreeSectionAdapter.notifyItemRangeInserted(startIdx, data.toon.size());
                    } else {
                        setFreeData(data);
                    }

                } else {
                    // The server's result message is shown when a body exists; a null body falls
                    // back to the generic network error string.
                    String message = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
                    showDialog(2, message, new BaseFragment.IListenerDialog() {
                        @Override
                        public void onClickedCancel() {
                        }

                        @Override
                        public void onClickedOk() {
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<ResFree> call, Throwable t) {
                // Retrofit calls this when the request fails or the response cannot be converted;
                // the same network error dialog is shown, and neither of its buttons does
                // anything.
                LogUtil.e("requestFreeWeekly :: onFailure :: " + t.getMessage());
                t.printStackTrace();
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new BaseFragment.IListenerDialog() {
                    @Override
                    public void onClickedCancel() {
                    }

                    @Override
                    public void onClickedOk() {
                    }
                });
            }
        });
    }


    /**
     * Builds the section order from the first response of each view. A header section appears only
     * when its list is non-empty. The tab row and the grid are always added, so an empty first title
     * list still shows the headers and later tab reloads fill the grid. The list starts empty each
     * time, so a recreated view does not append the types again.
     */
    private void setFreeData(ResFree.ResponseFree data) {
        mArrayViewType.clear();
        if (data.banner.size() > 0) {
            mArrayViewType.add(TYPE_BANNER);
        }
        if (data.top10.size() > 0) {
            mArrayViewType.add(TYPE_TOP10);
        }
        if (data.recommend.size() > 0) {
            mArrayViewType.add(TYPE_RECOMMEND);
        }
        if (data.mini_banner.size() > 0) {
            mArrayViewType.add(TYPE_MINI_BANNER_CENTER);
        }

        mArrayViewType.add(TYPE_TAB);
        mArrayViewType.add(TYPE_GRID);

        // The adapter reads mArrayViewType in getItemCount, so the list has to be filled before
        // the adapter is set.
        mFreeSectionAdapter = new MultipleSectionAdapter(data);
        mRecyclerview.setAdapter(mFreeSectionAdapter);
        // Example: with sections [TOP10, TAB, GRID], positions 0 and 1 span 3 columns, and
        // position 2 onward is TYPE_GRID and spans 1, so grid titles fill rows of three.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mFreeSectionAdapter.getItemViewType(position) == TYPE_GRID) ? 1 : SPAN_COUNT;
            }
        });
        mRecyclerview.setLayoutManager(mGridLayoutManager);
        // The floating banner is set only on full loads, never on tab reloads.
        setFloatingBanner(data.floating);
    }

    /**
     * Hands the popup list to the floating view; of the three callbacks, only a click does
     * anything.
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

            // The host activity is cast to MainActivity_Real, so this fragment must sit in that
            // activity when the banner is clicked.
            @Override
            public void onFloatingClick(Popup popup, String moveType) {
                ((MainActivity_Real)getActivity()).switchFragment(moveType);
            }
        });
    }

    /**
     * Runs for titles picked from a horizontal header row and opens the episode screen the same
     * way a grid or banner click does.
     */
    @Override
    public void onClickedWebtoon(ResWebtoon webtoon, boolean isFreeWebtoon) {
        LogUtil.d("onClickedWebtoon :: title :: " + webtoon.getTitle());
        requestEpisode(webtoon.getToon_idx(), webtoon.getTitle());
    }

    /**
     * Starts EpisodeWebtoonActivity directly with the title index and name. extra_is_free is added
     * only for the PUBLISH type; for other types the extra is absent.
     */
    private void requestEpisode(int toon_idx, String toonTitle) {
        Intent intentEpisode = new Intent(mContext, EpisodeWebtoonActivity.class);
        intentEpisode.putExtra("extra_toon_idx", toon_idx);
        intentEpisode.putExtra("extra_toon_title", toonTitle);
        if (mCurrentType.equals(PUBLISH)) {
            intentEpisode.putExtra("extra_is_free", true);
        }

        startActivity(intentEpisode);
    }

    /**
     * The update badge's text and red background are set once when the holder is created; binding
     * only shows or hides the badge.
     */
    public class GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_toon_root)
        LinearLayout mRoot;

        @BindView(R.id.img_toon_thumb)
        ImageView mImgThumb;

        @BindView(R.id.txt_banner)
        TextView mTxtBanner;

        @BindView(R.id.txt_toon_title)
        TextView mTxtTitle;

        @BindView(R.id.txt_toon_genre)
        TextView mTxtGenre;

        public GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTxtBanner.setText(getString(R.string.update));
            mTxtBanner.setBackgroundResource(R.drawable.text_bottom_banner_red);
        }
    }

    /**
     * Builds the genre tabs from the response's genre list, putting an all-genres tab first, and
     * reloads the grid when a different genre is clicked.
     */
    public class TabGenreHolder extends RecyclerView.ViewHolder
            implements IListenerGenreTabClicked {

        /**
         * Up to TAB_MAX_IN_ROW tabs fit in one row; more than that are split over exactly MAX_ROW
         * rows.
         */
        static final int    MAX_ROW         = 2;
        static final int    TAB_MAX_IN_ROW  = 6;

        @BindView(R.id.layout_dynamic_tab)
        DynamicTabLayout    mDynamicTab;

        ArrayList<ResGenre> mTabGenreArray = new ArrayList<>();
        ArrayList<DynamicTab> mDynamicTabs = new ArrayList<>();
        ArrayList<ResGenre> mGenres;
        int                 mCurrentGenreIdx;

        /**
         * genres is the adapter's mData.genre itself, and setGenreTab inserts the all-genres entry
         * into that list. The first tab is that entry with index "0". It starts selected, which
         * matches mCurrentGenreIdx 0 and the genre 0 of the first request.
         */
        public TabGenreHolder(View itemView, ArrayList<ResGenre> genres) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LogUtil.e("TabGenreHolder :: genres :: " + genres);
            this.mGenres = genres;

            setGenreTab();
            mDynamicTabs.get(0).setSelected(true);
            mCurrentGenreIdx = 0;
        }

        private void setGenreTab() {
            // The all-genres tab carries genre index "0", the same genre value the first load
            // sends.
            ResGenre resGenreWhole = new ResGenre("0", mContext.getString(R.string.genre_whole));
            mGenres.add(0, resGenreWhole);
            mTabGenreArray.addAll(mGenres);
            int tabSize = mTabGenreArray.size();

            // more tabs than fit in one row: split them over MAX_ROW rows
            if (tabSize > TAB_MAX_IN_ROW) {
                // Example: 9 tabs give divider 9/2 = 4, so row 0 takes indices 0 to 3 and the last
                // row takes 4 to 8. The last row always runs to the end and takes the odd tab.
                // With 15 tabs the rows hold 7 and 8, so a row can exceed TAB_MAX_IN_ROW.
                for (int i=0; i<MAX_ROW; i++) {
                    int divider = tabSize/MAX_ROW;
                    int from = Math.max(0, i * divider);
                    int to = 0;
                    if (i == MAX_ROW-1) {
                        to = Math.min(tabSize, tabSize);
                    } else {
                        to = Math.min(tabSize, (i+1) * divider);
                    }
                    LogUtil.e("setTabData :: from :: " + from + " / to :: " + to);
                    // subList is a view over mTabGenreArray and is only read here while the tabs
                    // are made.
                    List<ResGenre> tabInfo = mTabGenreArray.subList(from, to);

                    DynamicTabRow tabRow = new DynamicTabRow(mContext);
                    for (int j=0; j<tabInfo.size(); j++) {
                        // Every tab is also kept in mDynamicTabs, so onTabClicked can update the
                        // selection across both rows.
                        DynamicTab genreTab = new DynamicTab(mContext, this);
                        mDynamicTabs.add(genreTab);
                        genreTab.setData(tabInfo.get(j));
                        tabRow.addView(genreTab);
                    }
                    mDynamicTab.addView(tabRow);
                }
            } else {
                // Six tabs or fewer go in a single row.
                DynamicTabRow tabRow = new DynamicTabRow(mContext);
                for (int i=0; i<mTabGenreArray.size(); i++) {
                    DynamicTab genreTab = new DynamicTab(mContext, this);
                    mDynamicTabs.add(genreTab);
                    genreTab.setData(mTabGenreArray.get(i));
                    tabRow.addView(genreTab);
                }
                mDynamicTab.addView(tabRow);
            }
        }

        /**
         * genreIdx is compared with each tab's genre_idx string parsed as an int, so every genre
         * index must be numeric. Clicking the genre that is already selected sends no request.
         */
        @Override
        public void onTabClicked(int genreIdx) {
            LogUtil.d("onTabClicked :: genreIdx :: " + genreIdx);
            if (genreIdx != mCurrentGenreIdx) {
                for (int i =0; i<mDynamicTabs.size(); i++) {
                    mDynamicTabs.get(i).setSelected((genreIdx == Integer.parseInt(mDynamicTabs.get(i).getData().getGenre_idx())) ? true : false);
                }
                // Day 0 with isDataChange true keeps the headers and replaces only the grid with
                // this genre's titles.
                requestFree(0, genreIdx, true);
                mCurrentGenreIdx = genreIdx;
            }
        }
    }

    /**
     * Eight day tabs, Monday to Sunday plus a ten tab, shown only for the PUBLISH type. A tab's
     * index maps to an API day code.
     */
    public class TabWeeklyHolder extends RecyclerView.ViewHolder {

        @BindViews({R.id.layout_mon, R.id.layout_tue, R.id.layout_wed, R.id.layout_thu, R.id.layout_fri, R.id.layout_sat, R.id.layout_sun, R.id.layout_ten})
        RelativeLayout[]                    mLayoutWeeklyTab;

        /**
         * Index of the selected tab, used to skip a request when the same tab is clicked again.
         */
        int                                 mCurrentDayPosition;


        @OnClick({R.id.layout_mon, R.id.layout_tue, R.id.layout_wed, R.id.layout_thu, R.id.layout_fri, R.id.layout_sat, R.id.layout_sun, R.id.layout_ten})
        public void onClickWeeklyLayout(View view) {
            setWeeklyTabSelected(view);
        }

        public TabWeeklyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The tab index comes from the Calendar day: Monday 2 gives 0, Saturday 7 gives 5, and
            // Sunday gives length - 2 = 6. Index 7, the ten tab, is never chosen here. This is the
            // day onCreateView already loaded, so no request is sent.
            int day = Util.getDayOfWeek();
            day = (day == Calendar.SUNDAY) ? mLayoutWeeklyTab.length-2 : day-2;
            setWeeklyTabSelected(day);
            mCurrentDayPosition = day;
        }

        /**
         * Selects only the tab at position; a position out of range leaves every tab unselected.
         */
        public void setWeeklyTabSelected(int position) {
            LogUtil.e("setWeeklyTabSelected :: position :: " + position);
            for (int i=0; i<mLayoutWeeklyTab.length; i++) {
                mLayoutWeeklyTab[i].setSelected(position == i ? true : false);
            }
        }

        /**
         * Finds the clicked tab by view id and deselects the tabs passed over on the way. A new
         * selection reloads only the grid for that tab's day.
         */
        public void setWeeklyTabSelected(View view) {
            for (int i = 0; i < mLayoutWeeklyTab.length; i++) {
                if (view.getId() == mLayoutWeeklyTab[i].getId()) {
                    LogUtil.d("i :: " + i + " / mCurrentDayPosition :: " + mCurrentDayPosition);
                    if (mCurrentDayPosition == i) {
                        // API 요청 하지 않고 종료
                        return;
                    }

                    mLayoutWeeklyTab[i].setSelected(true);
                    mCurrentDayPosition = i;
                    int lastDayPosiion = mLayoutWeeklyTab.length - 1;
                    // Index i maps to API day i + 1, so Monday 0 gives 1 and Sunday 6 gives 7, but
                    // the last index 7 gives 10.
                    int day = i == lastDayPosiion ? 10 : i + 1;
                    requestFree(day, 0, true);
                } else {
                    mLayoutWeeklyTab[i].setSelected(false);
                }
            }
        }
    }

    /**
     * Records which mini banner slot it shows; the adapter only creates it with BANNER_CENTER.
     */
    public class MiniBannerHolder extends RecyclerView.ViewHolder {

        public static final int BANNER_CENTER = 0;

        @BindView(R.id.mini_banner)
        ScaleImageView mImgMiniBanner;

        public int mBannerType;

        public MiniBannerHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBannerType = type;
        }

        public int getType() {
            return mBannerType;
        }
    }

    /**
     * One horizontal title row. The title is set once at creation, and mType chooses the top 10 or
     * recommendation data when the row is bound.
     */
    public class HorizontalScrollHolder extends RecyclerView.ViewHolder {

        public static final int TOP10    = 0;
        public static final int RECOMM   = 1;

        @BindView(R.id.layout_horizontal_scroll)
        HomeHorizontalRecyclerView mhorizontalScroll;

        public int                  mType;

        public HorizontalScrollHolder(View itemView, String title, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mType = type;
            mhorizontalScroll.setTitle(title);
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * Holds the infinite banner; its data and click handling are set in onBindViewHolder.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infinite_banner)
        InfiniteBanner mViewpager;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Positions below the index of TYPE_GRID in mArrayViewType are header rows, in that list's
     * order. All later positions are grid titles, counted from that index.
     */
    public class MultipleSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ResFree.ResponseFree        mData;

        /**
         * The same list object as mData.toon, which setGridItem refills in place.
         */
        private ArrayList<ResWebtoon>       mGridItem;

        /**
         * Removes the old grid range and then swaps the contents in place. mGridItem is the same
         * list as mData.toon, so the clear also empties mData.toon. The caller then reports the
         * new rows as inserted.
         */
        public void setGridItem(ArrayList<ResWebtoon> item) {
            // The size is read before the list is cleared; clearing first would report zero rows
            // removed.
            notifyItemRangeRemoved(mArrayViewType.indexOf(TYPE_GRID), mGridItem.size());
            mGridItem.clear();
            mGridItem.addAll(item);
       }
        public MultipleSectionAdapter(ResFree.ResponseFree data) {
            mData = data;
            mGridItem = mData.toon;
        }

        /**
         * One holder is made per view type. For the tab row, the layout and holder depend on
         * mCurrentType: weekly for PUBLISH, genre otherwise. Any type not listed throws.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_BANNER) {
                View bannerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_banner_viewpager, parent, false);
                viewHolder = new BannerHolder(bannerView);
            } else if (viewType == TYPE_TOP10) {
                View topten = LayoutInflater.from(mContext).inflate(R.layout.layout_header_horizontal_scroll, parent, false);
                viewHolder = new HorizontalScrollHolder(topten, getString(R.string.free_weekly_top10), HorizontalScrollHolder.TOP10);
            } else if (viewType == TYPE_RECOMMEND) {
                View recom = LayoutInflater.from(mContext).inflate(R.layout.layout_header_horizontal_scroll, parent, false);
                viewHolder = new HorizontalScrollHolder(recom, getString(R.string.free_weekly_recommended), HorizontalScrollHolder.RECOMM);
            } else if (viewType == TYPE_MINI_BANNER_CENTER) {
                View miniBannerCenter = LayoutInflater.from(mContext).inflate(R.layout.layout_header_mini_banner, parent, false);
                viewHolder = new MiniBannerHolder(miniBannerCenter, MiniBannerHolder.BANNER_CENTER);
            } else if (viewType == TYPE_TAB) {
                View tabView;
                if (mCurrentType.equals(PUBLISH)) {
                    tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_weekly_title, parent, false);
                    viewHolder = new TabWeeklyHolder(tabView);
                } else {
                    tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_genre_title, parent, false);
                    // mData.genre is the list requestFree attached from the response's genre
                    // array.
                    viewHolder = new TabGenreHolder(tabView, mData.genre);
                }
            } else if (viewType == TYPE_GRID) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_section_grid_row, parent, false);
                viewHolder = new GridHolder(view);
            } else {
                throw new RuntimeException("No Match for " + viewType);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int pos = holder.getAdapterPosition();
            if (holder instanceof BannerHolder) {
                // banner
                ArrayList<MainBanner> list = mData.banner;
                final BannerHolder itemHolder = (BannerHolder) holder;
                // Clicking a banner opens the episode screen for that title.
                itemHolder.mViewpager.setBanner(list, getChildFragmentManager());
                itemHolder.mViewpager.setOnBannerClickListener(new InfiniteBanner.IListenerClickBanner() {
                    @Override
                    public void onClickBanner(ResWebtoon resWebtoon) {
                        LogUtil.d("onClickBanner :: " + resWebtoon.getTitle());
                        requestEpisode(resWebtoon.getToon_idx(), resWebtoon.getTitle());
                    }
                });
            } else if (holder instanceof HorizontalScrollHolder) {
                // top 10, recommend
                if (((HorizontalScrollHolder) holder).getType() == HorizontalScrollHolder.TOP10) {
                    ((HorizontalScrollHolder) holder).mhorizontalScroll.setWebtoonList(mData.top10, FreeChildFragment.this, mGlideRequestManager);
                } else {
                    ((HorizontalScrollHolder) holder).mhorizontalScroll.setWebtoonList(mData.recommend, FreeChildFragment.this, mGlideRequestManager);
                }
            } else if (holder instanceof MiniBannerHolder) {
                // mini banner
                MiniBannerHolder miniBanner = (MiniBannerHolder) holder;
                // Only the first mini banner is shown. The list has items here because the section
                // is added only when mini_banner is non-empty.
                final MiniBanner banner = mData.mini_banner.get(0);
                miniBanner.mImgMiniBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // move picks the action. "1" opens the episode screen for ref_idx, parsed
                        // as an int, with an empty title. "2" opens the browser at the event URL
                        // with ref_idx appended. "3" opens the purchase screen for a signed-in
                        // user. "4" opens the free coin screen, and any other value does nothing.
                        String move = banner.move;
                        if (move.equals("1")) {
                            int toonIdx = Integer.parseInt(banner.ref_idx);
                            requestEpisode(toonIdx, "");
                        } else if (move.equals("2")) {
                            String defUrl = getString(R.string.event_api_url) + getString(R.string.web_event);
                            String url = defUrl + banner.ref_idx;
                            Intent webbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(webbrowser);
                        } else if (move.equals("3")) {
                            String secret = AppController.getInstance(). getUserSecret();
                            String idx = AppController.getInstance().getUserIdx();
                            // A user counts as signed in only when both the secret and the index
                            // are non-empty. Otherwise a dialog that cannot be cancelled offers
                            // the login screen.
                            if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(idx)) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                alert.setMessage(getString(R.string.pop_msg_no_user));
                                alert.setCancelable(false);
                                alert.setPositiveButton(getString(R.string.go_to_login), new
                                        DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, JoinAndLoginRenewActivity.class);
                                        intent.putExtra("extra_type", "login");
                                        // Login is started for a result with request code 10 and a
                                        // "login" type extra.
                                        startActivityForResult(intent, 10);
                                    }
                                });
                                alert.setNegativeButton(getString(R.string.pop_btn_cancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                alert.show();
                            } else {
                                Intent inApp = new Intent(getActivity(), PurchaseHybridActivity.class);
                                startActivity(inApp);
                            }
                        } else if (move.equals("4")) {
                            Intent itCharge = new Intent(mContext, FreeCoinActivity.class);
                            startActivity(itCharge);
                        }
                    }
                });
                // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
                // disk cache.
                mGlideRequestManager.load(banner.img_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(miniBanner.mImgMiniBanner);
            } else if (holder instanceof TabWeeklyHolder) {

            } else if (holder instanceof TabGenreHolder) {

            } else if (holder instanceof GridHolder) {
                // The grid index is the adapter position minus the header count: with 3 headers,
                // position 3 shows item 0 and position 7 shows item 4.
                final ResWebtoon webtoon = mGridItem.get(pos - mArrayViewType.indexOf(TYPE_GRID));
                GridHolder itemHolder = (GridHolder) holder;
                itemHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestEpisode(webtoon.getToon_idx(), webtoon.getTitle());
                    }
                });
                // The rounded-corner transform and square placeholder are applied only to grid
                // thumbnails.
                mGlideRequestManager.load(webtoon.getImg_path())
                        .transform(mRoundTransformation)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_placeholder_square)
                        .into(itemHolder.mImgThumb);
                // INVISIBLE hides the badge but keeps its space, so cells line up whether or not a
                // title is updated.
                int visibility = webtoon.getUpdate_yn().equals("Y") ? View.VISIBLE : View.INVISIBLE;
                itemHolder.mTxtBanner.setVisibility(visibility);
                itemHolder.mTxtTitle.setText(webtoon.getTitle());
                itemHolder.mTxtGenre.setText(webtoon.getGenre());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with [BANNER, TAB, GRID], position 0 is BANNER, 1 is TAB, 2 is TYPE_GRID
            // read from the list, and 3 onward is TYPE_GRID by default.
            return position < mArrayViewType.size() ? mArrayViewType.get(position) : TYPE_GRID;
        }

        /**
         * Example: with [BANNER, TOP10, TAB, GRID] and 12 titles the count is 3 + 12 = 15.
         */
        @Override
        public int getItemCount() {
            // The header count plus the number of grid items.
            return mArrayViewType.indexOf(TYPE_GRID) + mGridItem.size();
        }
    }


}
