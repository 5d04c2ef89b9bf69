/*
 * Shows one genre's finished webtoons as a three-column grid, or a no-data message when the list
 * is empty. newInstance stores a genre index in the arguments and, for the all-genre page, also
 * the list that was already fetched. onCreateView reads these back and either shows that list at
 * once or fetches the genre from the server. In both cases setFinishList builds the grid adapter
 * and layout, and tapping an item opens EpisodeWebtoonActivity for that webtoon.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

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
import com.solsaza.zzamtoon_n.view.common.GridLayoutAdapter;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinishRecyclerViewFragment extends BaseFragment {
    private static final String EXTRA_GENRE_IDX = "extra_genre_idx";
    private static final String EXTRA_FINISH_ARRAY = "extra_webtoon_array";
    /**
     * Number of columns in the grid; an item of view type 0 takes all of them.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Builds a page for a genre that loads its own list once its view is created.
     */
    public static FinishRecyclerViewFragment newInstance(int genreIdx) {
        FinishRecyclerViewFragment fragment = new FinishRecyclerViewFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_GENRE_IDX, genreIdx);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds a page with a list supplied in advance. The list is used instead of a request only
     * when genreIdx is 0.
     */
    public static FinishRecyclerViewFragment newInstance(int genreIdx, ArrayList<ResWebtoon> finishList) {
        FinishRecyclerViewFragment fragment = new FinishRecyclerViewFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_GENRE_IDX, genreIdx);
        bundle.putParcelableArrayList(EXTRA_FINISH_ARRAY, finishList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;

    private Context mContext;
    private GridLayoutManager mGridLayoutManager;
    private GridLayoutAdapter mGridAdapter;
    private RequestManager mGlideRequestManager;
    private RoundedCornerTransformation mRoundCornerTransformation;
    /**
     * Stays 0 when no arguments were set.
     */
    private int mGenreIdx = 0;
    private ArrayList<ResWebtoon> mFinishList = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mGlideRequestManager = Glide.with(mContext);
        mRoundCornerTransformation = new RoundedCornerTransformation(mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5) , getResources().getDimensionPixelSize(R.dimen.radius_margin_0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // Without arguments, mGenreIdx stays 0 and mFinishList stays null, so the page requests
        // genre 0 itself.
        if (getArguments() != null) {
            mGenreIdx = getArguments().getInt(EXTRA_GENRE_IDX, 0);
            mFinishList = getArguments().getParcelableArrayList(EXTRA_FINISH_ARRAY);
        }

        // A supplied list with a nonzero genre index is ignored, and that genre is fetched
        // instead.
        if (mFinishList != null && mGenreIdx == 0) {
            setFinishList(mFinishList);
        } else {
            requestCompletedList(mGenreIdx);
        }

        return view;
    }

    /**
     * Fetches the finished list for genreIdx and shows it through setFinishList. A reply without a
     * body is only logged, so the page keeps whatever it was showing. A result code other than "0"
     * shows the server's message, and a transport failure shows the generic network error dialog.
     */
    private void requestCompletedList(final int genreIdx) {
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
        Call<ResWebtoonWithGenre> dataCall = apiService.requestCompleted(genreIdx);
        dataCall.enqueue(new Callback<ResWebtoonWithGenre>() {
            @Override
            public void onResponse(Call<ResWebtoonWithGenre> call, Response<ResWebtoonWithGenre> response) {
                if (response.body() == null) {
                    LogUtil.e("requestCompletedList :: ERR :: " + response.code());
                    return;
                }
                if (response.body().getResultCode().equals("0")) {
                    // The fetched list replaces mFinishList, so later reads see the server data.
                    mFinishList = response.body().getData();

                    setFinishList(mFinishList);
                } else {
                    LogUtil.e("requestCompletedList :: ERR :: " + response.body().getResultMsg());

                    showDialog(2, response.body().getResultMsg(), new BaseFragment.IListenerDialog() {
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
                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestRankingList :: onFailure :: ERR :: " + t.getMessage());
                }

                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new BaseFragment.IListenerDialog() {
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
     * Builds a new adapter and a SPAN_COUNT-column layout manager on each call. The adapter is
     * attached only when list has at least one item. For a null or empty list the recycler view is
     * hidden and the no-data text is shown instead.
     */
    private void setFinishList(ArrayList<ResWebtoon> list) {
        mGridAdapter = new GridLayoutAdapter(mContext, list, false, new GridLayoutAdapter.IListenerItemClicked() {
            @Override
            public void onItemClicked(int toonIdx, String toonTitle) {
                Intent episode = new Intent(mContext, EpisodeWebtoonActivity.class);
                // The episode screen receives the webtoon index and title under these two extra
                // keys.
                episode.putExtra("extra_toon_idx", toonIdx);
                episode.putExtra("extra_toon_title", toonTitle);
                startActivity(episode);
            }
        });

        mGridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        // Example: if position 0 has view type 0 and the later items do not, position 0 fills a
        // whole row of 3 and the next six items fill two rows of three.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 spans the whole row
                return (mGridAdapter.getItemViewType(position) == 0)
                        ? SPAN_COUNT
                        : 1;
            }
        });

        mRecyclerview.setLayoutManager(mGridLayoutManager);

        if (list != null && list.size() >= 1) {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mRecyclerview.setAdapter(mGridAdapter);
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }
    }
}
