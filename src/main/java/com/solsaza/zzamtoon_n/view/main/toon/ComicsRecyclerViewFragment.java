/*
 * Shows one genre's comics as a three-column grid, and opens a comic's episode screen when a cell
 * is tapped. A factory method stores the genre index, and optionally a prepared comics list, in
 * the arguments. onCreateView then either shows that list directly or fetches the list for the
 * genre from the server. Both paths store the list in mComicsList and call setComicsList, which
 * attaches the adapter only when the list has items. The adapter, the click handler and
 * getItemCount all read mComicsList, so that field must be set before the adapter is attached.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.Comics;
import com.solsaza.zzamtoon_n.network.vo.ResComics;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;
import com.solsaza.zzamtoon_n.view.episode.EpisodeComicsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*

Genre list Fragment

 */
public class ComicsRecyclerViewFragment extends BaseFragment {

    /**
     * Number of grid columns handed to the GridLayoutManager.
     */
    private static final int SPAN_COUNT = 3;
    private static final String EXTRA_GENRE_IDX = "extra_genre_idx";
    private static final String EXTRA_COMICS_ARRAY = "extra_comics_array";

    /**
     * Captured in onCreate and reused by the network callbacks to build error messages and load
     * images.
     */
    private Context mContext;
    private RequestManager mRequestManager;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;

    private int mGenreIdx;
    /**
     * Shared list behind the adapter; it is filled either from the arguments or from the server
     * response.
     */
    private ArrayList<Comics> mComicsList = null;
    private ComicsAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;

    public ComicsRecyclerViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
        // Glide requests go through this manager, which is tied to the fragment's context.
        mRequestManager = Glide.with(mContext);
    }

    /**
     * Stores only the genre index, so onCreateView always requests the list from the server.
     */
    public static ComicsRecyclerViewFragment newInstance(int genreIdx) {
        LogUtil.d("ComicsRecyclerViewFragment :: newInstance :: genreIdx :: " + genreIdx);
        ComicsRecyclerViewFragment f = new ComicsRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GENRE_IDX, genreIdx);
        f.setArguments(args);
        return f;
    }

    public static ComicsRecyclerViewFragment newInstance(int genreIdx, ArrayList<Comics> comicsList) {
        // comicsList must be non-null, because the log line calls size() on it before anything
        // else.
        LogUtil.d("ComicsRecyclerViewFragment :: newInstance :: genreIdx :: " + genreIdx + " :: comicsList size :: " + comicsList.size());
        ComicsRecyclerViewFragment f = new ComicsRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GENRE_IDX, genreIdx);
        args.putParcelableArrayList(EXTRA_COMICS_ARRAY, comicsList);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // A missing genre index reads as 0.
            mGenreIdx = getArguments().getInt(EXTRA_GENRE_IDX, 0);
            mComicsList = getArguments().getParcelableArrayList(EXTRA_COMICS_ARRAY);
        }

        initView();

        // A passed list is shown only for genre 0. For example, newInstance(0, list) shows the
        // list as given, while newInstance(2, list) ignores the list and requests genre 2 from the
        // server.
        if (mComicsList != null && mGenreIdx == 0) {
            setComicsList(mComicsList);
        } else {
            requestComics(mGenreIdx);
        }
        return view;
    }

    private void initView() {
    }

    /**
     * Sets up the grid and shows either the grid or the no-data text. The check and the adapter
     * use the mComicsList field, not the parameter.
     */
    private void setComicsList(ArrayList<Comics> comicsList) {
        mAdapter = new ComicsAdapter();
        mGridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Turns off nested scrolling so that a scrolling parent handles the scroll instead of this
        // RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);

        // With an empty or null list the adapter is never attached, so getItemCount is not called
        // on a missing list.
        if (mComicsList != null && mComicsList.size() >= 1) {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the comics for one genre asynchronously. Retrofit delivers the result to the
     * callback on the main thread, where the views are updated.
     */
    private void requestComics(int genreIdx) {
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(getContext()).getApiService();
        Call<ResComics> call = apiService.requestComics(genreIdx);
        call.enqueue(new Callback<ResComics>() {
            @Override
            public void onResponse(Call<ResComics> call, Response<ResComics> response) {
                // Retrofit leaves body() null for non-2xx responses and for empty bodies, so both
                // cases end here with the network error dialog.
                if (response.body() == null) {
                    LogUtil.e("### requestComics :: ERR :: code :: " + response.code());
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }
                // A result code of "0" counts as success; any other code shows the server's own
                // message in a dialog.
                if (response.body().getResultCode().equals("0")) {
                    mComicsList = response.body().getData();
                    LogUtil.d("requestComics :: mComicsList.size() :: " + mComicsList.size());
                    setComicsList(mComicsList);
                } else {
                    LogUtil.e("### requestComics :: ERR :: " + response.body().getResultMsg());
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
            public void onFailure(Call<ResComics> call, Throwable t) {
                LogUtil.e("### requestComics :: onFailure :: " + t.getMessage());
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }

                    @Override
                    public void onClickedCancel() {
                    }
                });

                // The null check only guards the extra logging; the dialog has already been shown
                // above.
                if (t != null) {
                    t.printStackTrace();
                    LogUtil.e("requestComics :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });
    }

    /**
     * An inner class, so every holder keeps a reference to the fragment; the generated binding
     * fills its fields.
     */
    public class ComicsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_img_thumb)
        RelativeLayout mLayoutRoot;
        @BindView(R.id.img_thumb)
        ScaleImageView mImgComicsThumb;
        @BindView(R.id.txt_banner_update)
        TextView mTxtUpdate;
        @BindView(R.id.txt_title)
        TextView mTxtComicsTitle;
        @BindView(R.id.txt_writer)
        TextView mTxtComicsWriter;
        @BindView(R.id.txt_genre)
        TextView mTxtComicsGenre;

        public ComicsViewHolder(View itemView) {
            super(itemView);
            // Looks up the row views through the generated ComicsViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }

    private class ComicsAdapter extends RecyclerView.Adapter<ComicsViewHolder> {

        @Override
        public ComicsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ComicsRecyclerViewFragment.this.getContext()).inflate(R.layout.fragment_comics_grid_row, parent, false);

            final ComicsViewHolder holder = new ComicsViewHolder(view);
            // The position is read when the click happens, not when the holder is created, so a
            // recycled holder opens the comic it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("ComicsAdapter :: onClick :: " + holder.getAdapterPosition());
                    int position = holder.getAdapterPosition();
                    Intent intent = new Intent(getActivity(), EpisodeComicsActivity.class);
                    // The tapped comic's toon_idx and title go to EpisodeComicsActivity under the
                    // extra_toon_idx and extra_toon_title keys.
                    intent.putExtra("extra_toon_idx", mComicsList.get(position).toon_idx);
                    intent.putExtra("extra_toon_title", mComicsList.get(position).title);
                    startActivity(intent);
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(ComicsViewHolder holder, int position) {
            Comics comicsData = mComicsList.get(position);

            // The thumbnail is loaded with rounded corners sized from dimension resources and
            // cached on disk. The placeholder fills the view until the image arrives, and it
            // covers the old image when a holder is reused.
            mRequestManager.load(comicsData.img_path)
                    .transform(new RoundedCornerTransformation(getContext(), getResources().getDimensionPixelSize(R.dimen.square_thumb_small_radius_4), getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_comics)
                    .into(holder.mImgComicsThumb);

            holder.mTxtComicsTitle.setText(comicsData.title);
            holder.mTxtComicsGenre.setText(comicsData.genre);
            holder.mTxtComicsWriter.setText(comicsData.author);
        }

        @Override
        public int getItemCount() {
            // The row count is read live from mComicsList.
            return mComicsList.size();
        }
    }
}
