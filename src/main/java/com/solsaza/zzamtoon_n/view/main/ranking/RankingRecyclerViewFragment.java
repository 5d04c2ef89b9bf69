/*
 * Shows one genre's ranking as a three-column grid with full-width header rows, and opens a
 * webtoon's episode screen when an item is tapped. A newInstance factory stores the genre, and
 * optionally a ready list, in the arguments. onCreateView reads them back and then either renders
 * the given list or asks the server for the top-100 list of that genre. Both routes end in
 * setRankingList, which builds the adapter and grid layout and picks between the list and the
 * no-data text. mRankingList is the state shared between the request callback and the render step.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingRecyclerViewFragment extends BaseFragment {

    /**
     * Argument keys, read back in onCreateView.
     */
    private static final String EXTRA_GENRE_IDX = "extra_genre_idx";
    private static final String EXTRA_RANKING_ARRAY = "extra_webtoon_array";

    /**
     * Column count of the grid; the span lookup in setRankingList hard-codes the same value 3 for
     * header rows.
     */
    private static final int SPAN_COUNT = 3;
    private GridLayoutManager mGridLayoutManager;
    private GridHeaderRankingLayoutAdapter mGridAdapter;

    private Context mContext;

    /**
     * Stays null until it is read from the arguments or replaced by a successful response;
     * setRankingList treats null the same as empty.
     */
    private ArrayList<ResWebtoon> mRankingList = null;

    private RoundedCornerTransformation mRoundCornerTransformation;
    private RequestManager mGlideRequestManager;

    /**
     * Zero when the arguments carry no genre, which also selects the branch that can reuse a
     * passed list.
     */
    private int mGenreIdx;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;


    /**
     * With no list in the arguments, onCreateView always takes the network path for this genre.
     */
    public static RankingRecyclerViewFragment newInstance(int genre) {
        LogUtil.d("RankingRecyclerViewFragment :: newInstance :: genreIdx :: "+genre);
        RankingRecyclerViewFragment fragment = new RankingRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GENRE_IDX, genre);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * rankingList must not be null, because the log line calls size() before anything else; it
     * travels through the Bundle as a parcelable list.
     */
    public static RankingRecyclerViewFragment newInstance(int genre, ArrayList<ResWebtoon> rankingList) {
        LogUtil.d("RankingRecyclerViewFragment :: newInstance :: genreIdx :: "+genre+" :: rankingList :: "+rankingList.size());
        RankingRecyclerViewFragment fragment = new RankingRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GENRE_IDX, genre);
        args.putParcelableArrayList(EXTRA_RANKING_ARRAY, rankingList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        mGlideRequestManager = Glide.with(this);
        mRoundCornerTransformation = new RoundedCornerTransformation(mContext
                , getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5)
                , getResources().getDimensionPixelSize(R.dimen.radius_margin_0));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, v);

        // Arguments are read on each view creation, so a recreated view renders again from the
        // same genre and list.
        if (getArguments() != null) {
            mGenreIdx = getArguments().getInt(EXTRA_GENRE_IDX, 0);
            mRankingList = getArguments().getParcelableArrayList(EXTRA_RANKING_ARRAY);
        }

        initView();

        // A passed list is ignored when the genre is not 0, and genre 0 without a list still falls
        // back to a request for genre 0.
        if (mRankingList != null && mGenreIdx == 0) { //0번째 탭은 전달받은 목록을 사용하므로 다시 Request하지 않음.
            setRankingList();
        } else {
            requestRankingList(mGenreIdx);
        }
        return v;
    }

    private void initView() {


    }

    /**
     * Enqueues the top-100 call for genreIdx; Retrofit on Android delivers the callbacks on the
     * main thread, so they can touch views directly.
     */
    private void requestRankingList(int genreIdx) {
        ApiService api = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResWebtoonWithGenre> ranking = api.requestTop100(genreIdx);

        ranking.enqueue(new Callback<ResWebtoonWithGenre>() {
            @Override
            public void onResponse(Call<ResWebtoonWithGenre> call, Response<ResWebtoonWithGenre> response) {
                // A null body covers non-success HTTP codes, whose status is only logged, and the
                // user sees the generic network error.
                if (response.body() == null) {
                    LogUtil.e("requestRankingList :: ERR :: " + response.code());
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }
                // Result code "0" is the only success value; any other code shows the server's own
                // message instead of a list.
                if (response.body().getResultCode().equals("0")) {

                    // Replaces whatever list was in use, for example one passed through the
                    // arguments.
                    mRankingList = response.body().getData();
                    setRankingList();

                } else {
                    LogUtil.e("requestRankingList :: ERR :: " + response.body().getResultMsg());
                    showDialog(2, response.body().getResultMsg(), new IListenerDialog() {
                        @Override
                        public void onClickedOk() {
                        }
                        @Override
                        public void onClickedCancel() {
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<ResWebtoonWithGenre> call, Throwable t) {

                // Transport failures, such as no connection or a parse error, get the same generic
                // network message as an empty body.
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }
                    @Override
                    public void onClickedCancel() {
                    }
                });

                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestRankingList :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });


    }

    /**
     * A new adapter and layout manager are built on every call, so a second call replaces the grid
     * completely.
     */
    private void setRankingList() {

        mGridAdapter = new GridHeaderRankingLayoutAdapter(mContext, mRankingList, new GridHeaderRankingLayoutAdapter.IListenerItemClicked() {
            @Override
            public void onItemClicked(int toonIdx, String title) {
                Intent i =  new Intent(mContext, EpisodeWebtoonActivity.class);
                i.putExtra("extra_toon_idx", toonIdx);
                i.putExtra("extra_toon_title", title);
                startActivity(i);

            }
        });

        mGridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        // Example: a header followed by five non-header items fills one full-width row, then a row
        // of three and a row of two.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 (header) spans the whole row
                int row = mGridAdapter.getItemViewType(position) == 0
                        ? 3 : 1;
                return row;
            }
        });

        // The layout manager is attached even when the list is empty, but the adapter is attached
        // only in the non-empty branch.
        mRecyclerview.setLayoutManager(mGridLayoutManager);



        // With a null or empty list the adapter is never attached, and the no-data text replaces
        // the grid.
        if (mRankingList != null && mRankingList.size() >= 1) {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mRecyclerview.setAdapter(mGridAdapter);
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }
    }


}
