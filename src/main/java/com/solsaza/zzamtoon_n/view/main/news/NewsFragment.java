/*
 * Shows a list of new webtoons fetched from the server and opens a webtoon's episode screen when a
 * row is tapped. onCreateView binds the views, sets a vertical layout manager with a divider, and
 * starts an asynchronous request. The Retrofit callback then either fills the list through
 * setNewsToonList or shows an error dialog. NewsAdapter holds the received list and builds
 * NewsViewHolder rows, whose thumbnails Glide loads. logoutRefresh reruns the same request.
 */
package com.solsaza.zzamtoon_n.view.main.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.DividerDecorator;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.recyclerview) RecyclerView mRecyclerviewNews;
    @BindView(R.id.txt_no_data) TextView mTxtNoData;

    /**
     * Captured in onCreate and then used by the Retrofit builder, the adapter and the error
     * dialogs.
     */
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // initialize
        initView();

        // requests
        requestNewToons();

        return view;
    }

    private void initView() {
        // Linear Layout
        mRecyclerviewNews.setLayoutManager(new LinearLayoutManager(mContext));
        // Item Decoration
        mRecyclerviewNews.addItemDecoration(new DividerDecorator(mContext, R.dimen.vertical_divider_height, Util.getColor(mContext, R.color.color_black_alpha_11)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("onActivityCreated");
    }

    private void requestNewToons() {
        // enqueue returns at once, and on Android Retrofit delivers the callback on the main
        // thread later, so the list is filled only after onCreateView has returned the view.
        Call<ResWebtoonWithGenre> callNews = RetrofitBuilderSolsaza.getInstance(mContext).getApiService().requestNewsOrRanking("N", 0);
        callNews.enqueue(new Callback<ResWebtoonWithGenre>() {
            @Override
            public void onResponse(Call<ResWebtoonWithGenre> call, Response<ResWebtoonWithGenre> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status; this case is logged
                // with the status code and shown as a generic network error.
                if (response.body() == null) {
                    LogUtil.e("requestNewToons :: ERR :: " + response.code());
                    showDialog(2, mContext.getString(R.string.pop_msg_err_network), null);
                    return;
                }

                // A result code of "0" marks success; any other code shows the server's own result
                // message in the dialog.
                if (response.body().getResultCode().equals("0")) {
                    setNewsToonList(response.body().getData());
                } else {
                    LogUtil.e("requestNewToons :: ERR :: " + response.body().getResultMsg());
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

            // Reached for transport errors, such as no connection or a timeout, and for a response
            // that could not be converted; the generic network dialog is shown before the
            // throwable is logged.
            @Override
            public void onFailure(Call<ResWebtoonWithGenre> call, Throwable t) {
                // show Dialog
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
                    LogUtil.e("requestNewToons :: onFailure :: ERR :: " + t.getMessage());
                }
            }
        });
    }

    /**
     * Shows the list when it has one or more items, and the no-data text when it is null or empty.
     * Each successful call replaces the adapter with a new one over the given list.
     */
    private void setNewsToonList(ArrayList<ResWebtoon> newToonList) {
        if (newToonList != null && newToonList.size() >= 1) {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerviewNews.setVisibility(View.VISIBLE);
            // adapter
            mRecyclerviewNews.setAdapter(new NewsAdapter(newToonList));
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerviewNews.setVisibility(View.GONE);
        }
    }

    /**
     * NewsFragment list 생성을 위한 RecyclerView Adapter and ViewHolder
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
        /**
         * Kept as the list passed in; binding and the click handler both index into it by adapter
         * position.
         */
        private ArrayList<ResWebtoon> mNewsToonList;

        public NewsAdapter(ArrayList<ResWebtoon> list) {
            mNewsToonList = list;
        }

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_recyclerview_banner_row, parent, false);
            // final so the click listener can ask the holder for its position at click time, since
            // one holder is rebound to many positions over its life.
            final NewsViewHolder holder = new NewsViewHolder(view);

            // item click
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getAdapterPosition();
                    LogUtil.d("NewsAdapter :: onClick :: " + position);
                    Intent intent = new Intent(mContext, EpisodeWebtoonActivity.class);
                    intent.putExtra("extra_toon_idx", mNewsToonList.get(position).getToon_idx());
                    intent.putExtra("extra_toon_title", mNewsToonList.get(position).getTitle());
                    startActivity(intent);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {
            // Reads the item for this position. Glide then loads its thumbnail with rounded
            // corners, caches both the source and the transformed image on disk
            // (DiskCacheStrategy.ALL) and shows the square placeholder while loading.
            ResWebtoon news = mNewsToonList.get(position);
            // 웹툰 썸네일
            Glide.with(mContext)
                    .load(news.getImg_path())
                    .transform(new RoundedCornerTransformation(mContext, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(holder.mImgThumb);
            // 웹툰 타이틀
            holder.mTxtTitle.setText(news.getTitle());
            // 웹툰 장르
            holder.mTxtGenre.setText(news.getGenre());
            // 웹툰 작가
            holder.mTxtWriter.setText(news.getAuthor());
            // 웹툰 뱃지
            holder.mTxtBanner.setText(news.getDate());
        }

        @Override
        public int getItemCount() {
            // Relies on a non-null list; setNewsToonList creates an adapter only for a non-empty
            // one.
            return mNewsToonList.size();
        }
    }

    /**
     * Views are bound by ButterKnife in the constructor, so the fields are ready as soon as the
     * holder exists.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_banner) TextView mTxtBanner;
        @BindView(R.id.img_toon_thumb) ImageView mImgThumb;
        @BindView(R.id.txt_toon_title) TextView mTxtTitle;
        @BindView(R.id.txt_toon_writer) TextView mTxtWriter;
        @BindView(R.id.txt_toon_genre) TextView mTxtGenre;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The blue bottom banner background is set once per holder here rather than on every
            // bind, since it is the same for every row.
            mTxtBanner.setBackgroundResource(R.drawable.text_bottom_banner_blue);
        }
    }

    /**
     * Reruns the new-webtoon request; the shown list is replaced only when that request succeeds,
     * and otherwise an error dialog appears.
     */
    public void logoutRefresh() {
        LogUtil.d("logoutRefresh :: ");
        requestNewToons();
    }
}
