/*
 * Shows a ranked list of webtoons in a RecyclerView whose first row is a large header card and
 * whose other rows are grid cells. onCreateViewHolder inflates one of two layouts chosen by
 * getItemViewType and attaches a click listener. The listener reports the toon's idx and title to
 * the supplied callback. onBindViewHolder fills the holder from the shared toon list and loads the
 * thumbnail through a single Glide request manager. Every row also shows its rank, derived from
 * its adapter position plus one.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;

import java.util.ArrayList;

/**
 * 모든 분야 GridLayout Adapter with Header
 */

public class GridHeaderRankingLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    private IListenerItemClicked mClickListener;
    /**
     * Stored as passed, not copied, so the caller's list and this adapter read the same entries;
     * the header is simply its first element.
     */
    private ArrayList<ResWebtoon> mToonList;

    /**
     * Created once from the context so every row's image load goes through the same Glide manager.
     */
    private RequestManager mGlideRequestManager;

    /**
     * Only two view types exist; any other value makes onCreateViewHolder throw.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;


    public GridHeaderRankingLayoutAdapter(Context context, ArrayList<ResWebtoon> weekly, IListenerItemClicked listener) {
        mContext = context;
        mToonList = weekly;
        mClickListener = listener;
        mGlideRequestManager = Glide.with(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_HEADER) {
            final View viewHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_toon_header, parent, false);
            final HeaderHolder headerHolder = new HeaderHolder(viewHeader);
            holder = headerHolder;

            viewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = headerHolder.getAdapterPosition();
                    if (mClickListener != null) {
                        // The header is at position 0, so this normally reports the first toon in
                        // the list.
                        mClickListener.onItemClicked(mToonList.get(position).getToon_idx(), mToonList.get(position).getTitle());
                    }
                }
            });

        } else if (viewType == TYPE_ITEM) {
            final View viewItem = LayoutInflater.from(mContext).inflate(R.layout.fragment_section_grid_row, parent, false);
            final GridHolder gridHolder = new GridHolder(viewItem);
            holder = gridHolder;
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = gridHolder.getAdapterPosition();
                    LogUtil.d("ToonAdapter :: onClick :: " + position);
                    if (mClickListener != null) {
                        mClickListener.onItemClicked(mToonList.get(position).getToon_idx(), mToonList.get(position).getTitle());
                    }
                }
            });
        } else {
            // getItemViewType never returns anything other than the two types, so this branch is
            // reached only if those values change.
            throw new RuntimeException("No Match for " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            ResWebtoon toon = mToonList.get(position);

            // The header image is loaded without corner rounding, and both the original and the
            // transformed results are kept in the disk cache.
            mGlideRequestManager.load(toon.getImg_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_main_top)
                    .into(header.mImgHeaderThumb);

            // The rank is one-based: position 0 formats rank 1 into the ranking string.
            header.mTxtRank.setText(mContext.getString(R.string.ranking, position + 1));
            header.mTxtHeaderTitle.setText(toon.getTitle());
            header.mTxtHeaderGenre.setText(toon.getGenre());
            header.mTxtHeaderWriter.setText(toon.getAuthor());
            header.mTxtHeaderDesc.setText(toon.getSummary());

        } else if (holder instanceof GridHolder) {
            GridHolder itemHolder = (GridHolder) holder;
            ResWebtoon toon = mToonList.get(position);

            // Grid thumbnails get rounded corners, with radius and margin taken from dimension
            // resources and converted to pixels.
            mGlideRequestManager.load(toon.getImg_path())
                    .transform(new RoundedCornerTransformation(mContext
                            , mContext.getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5)
                            , mContext.getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(itemHolder.mImgThumb);

            itemHolder.mTxtTitle.setText(toon.getTitle());
            itemHolder.mTxtGenre.setText(toon.getGenre());

            // Grid rows keep counting from the header, so the row at position 1 shows rank 2, and
            // position 9 shows rank 10.
            itemHolder.mTxtBanner.setText(mContext.getString(R.string.ranking, position + 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the very first row is a header; with an empty list there is no row at all, so no
        // header either.
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The header is one of the list entries, not an extra row, so the count equals the list
        // size.
        return mToonList.size();
    }

    /**
     * Receives the toon's idx and title from whichever row, header or grid, was clicked.
     */
    public interface IListenerItemClicked {
        void onItemClicked(int idx, String title);
    }


    /**
     * Holds the grid row views; its fields are filled by the row binding when the holder is
     * created.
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
            // Binding must come first, because mTxtBanner is null until the views are looked up.
            ButterKnife.bind(this, itemView);

            // Each grid row's rank banner gets the red bottom background when the holder is built,
            // not on every bind.
            mTxtBanner.setBackgroundResource(R.drawable.text_bottom_banner_red);

        }
    }

    /**
     * Holds the header card views and makes the rank label visible as soon as the views are bound.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_header)
        ImageView mImgHeaderThumb;

        @BindView(R.id.txt_header_rank)
        TextView mTxtRank;

        @BindView(R.id.txt_header_title)
        TextView mTxtHeaderTitle;

        @BindView(R.id.txt_header_genre)
        TextView mTxtHeaderGenre;

        @BindView(R.id.txt_header_writer)
        TextView mTxtHeaderWriter;

        @BindView(R.id.txt_header_desc)
        TextView mTxtHeaderDesc;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mTxtRank.setVisibility(View.VISIBLE);
        }
    }
}
