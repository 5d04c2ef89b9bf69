/*
 * Shows one page of ranking entries as a non-scrolling vertical list and reports taps on an entry
 * to a listener, together with a free flag. The fragment is built through newInstance, which
 * stores the entries and the flag in its arguments. onCreateView copies them into mRankList and
 * mIsFree before initView attaches the adapter. RankingItemAdapter reads mRankList both for
 * binding rows and for resolving clicks, and RankingItemHolder holds the row views that
 * ButterKnife fills.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.RankingWebtoon;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;

import java.util.ArrayList;

public class HomeRankingFragment extends BaseFragment {

    public static final String EXTRA_RANKING_DATA = "extra_ranking_data";
    public static final String EXTRA_IS_FREE = "extra_is_free";

    @BindView(R.id.recyclerview_home_ranking_row)
    RecyclerView mRecyclerview;

    private ArrayList<RankingWebtoon> mRankList = null;
    private IClickedWebtoonListener mItemClickListener;
    private boolean mIsFree = false;

    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mContext is set by the time initView and the
        // adapter use it.
        mContext = getContext();
    }

    /**
     * The list goes in as a parcelable list, so RankingWebtoon must be Parcelable; the flag marks
     * pages built from the free section.
     */
    public static HomeRankingFragment newInstance(ArrayList<RankingWebtoon> data, boolean isFree) {
        HomeRankingFragment fragment = new HomeRankingFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_RANKING_DATA, data);
        args.putBoolean(EXTRA_IS_FREE, isFree);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is read at click time, so it can be set before or after the views exist; with
     * none set, taps are only logged.
     */
    public void setClickListener(IClickedWebtoonListener listener) {
        mItemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_ranking_row, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Entries are copied into a new list, so mRankList is a different list object from the
            // one held in the arguments.
            ArrayList<RankingWebtoon> list = getArguments().getParcelableArrayList(EXTRA_RANKING_DATA);
            mRankList = new ArrayList<>();
            mRankList.addAll(list);
            mIsFree = getArguments().getBoolean(EXTRA_IS_FREE, false);
        }
        initView();
        return view;
    }

    private void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //스크롤 막음
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setHasFixedSize(false); // 변경 가능하다 가정
        mRecyclerview.setAdapter(new RankingItemAdapter());
    }


    public class RankingItemAdapter extends RecyclerView.Adapter<RankingItemHolder> {
        @Override
        public RankingItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_ranking_row_recyclerview, parent, false);

            final RankingItemHolder holder = new RankingItemHolder(view);

            // The click listener is attached once per created holder rather than in
            // onBindViewHolder. It asks for the holder's current adapter position, so a recycled
            // row reports the entry it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the row is removed or the adapter data is pending
                    // an update, so such taps are ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // RankingWebtoon entries are handed on as ResWebtoon, the type the listener
                    // takes; both branches below simply pass mIsFree on.
                    ResWebtoon clickedwebtoon = mRankList.get(holder.getAdapterPosition());
                    LogUtil.d("RankingItemAdapter :: onClick :: " + clickedwebtoon.getTitle() + " / from Free :: " + mIsFree);
                    if (mItemClickListener != null) {
                        if (mIsFree) {
                            mItemClickListener.onClickedWebtoon(clickedwebtoon, true);
                        } else {
                            mItemClickListener.onClickedWebtoon(clickedwebtoon, false);
                        }
                    }
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(RankingItemHolder holder, int position) {
            RankingWebtoon rank = mRankList.get(position);
            // Glide loads the thumbnail with rounded corners sized by two dimension resources,
            // shows a placeholder until it arrives, and keeps the transformed image in its disk
            // cache (RESOURCE).
            Glide.with(mContext)
                    .load(rank.getImg_path())
                    .transform(new RoundedCornerTransformation(mContext,
                            getResources().getDimensionPixelSize(R.dimen.square_thumb_small_radius_4),
                            getResources().getDimensionPixelSize(R.dimen.radius_margin_1)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(holder.mImgRank);
            holder.mTxtRank.setText(rank.getRank());
            holder.mTxtRankTitle.setText(rank.getTitle());
            holder.mTxtRankDesc.setText(rank.getSummary());
        }
        @Override
        public int getItemCount() {
            // The row count follows this page's entries, which is at most five when the page comes
            // from HomeRankingLoopView.
            return mRankList.size();
        }

    }

    /**
     * Holds the five views of one row; the constructor binds them from the item view right away,
     * so they are ready before onBindViewHolder runs.
     */
    public class RankingItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_home_rank_row_root)
        RelativeLayout mRankRoot;

        @BindView(R.id.img_ranking)
        ImageView mImgRank;

        @BindView(R.id.txt_ranking)
        TextView mTxtRank;

        @BindView(R.id.txt_ranking_title)
        TextView mTxtRankTitle;

        @BindView(R.id.txt_ranking_desc)
        TextView mTxtRankDesc;

        public RankingItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
