/*
 * Shows one titled row of webtoon thumbnails that scrolls horizontally, with an optional
 * description and an optional more link. Each constructor inflates the row layout into this
 * LinearLayout and binds its views, so the setters work straight after construction.
 * setWebtoonList installs a fresh adapter over the caller's list and stores the listeners. Row
 * taps go to the item listener and more-link taps go to the more listener, each read at tap time.
 * Thumbnails load through the supplied Glide RequestManager, so image requests follow that
 * manager's lifecycle.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;

import java.util.ArrayList;

public class HomeHorizontalRecyclerView extends LinearLayout {

    /**
     * Constructor context, kept for the rounded-corner transformation built in onBindViewHolder.
     */
    private Context mContext;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_more)
    TextView mTxtMore;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;

    @BindView(R.id.recyclerview_thumbs)
    RecyclerView mRecyclerviewThumbs;

    /**
     * Both listeners stay null until setWebtoonList runs, and taps before that are ignored.
     */
    private IClickedWebtoonListener mItemClickListener;
    private IListenerMore mMoreListener = null;

    public HomeHorizontalRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Does nothing while no more listener is set, which holds when only the three-argument
     * setWebtoonList has been called.
     */
    @OnClick(R.id.txt_more)
    public void onClickMore(){
        if (null != mMoreListener){
            mMoreListener.onClickMore();
        }
    }

    private void initView(Context context) {
        mContext = context;

        // Inflating with attachToRoot true adds the layout as a child of this view. Binding must
        // follow so mRecyclerviewThumbs exists before it is configured below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_horizontalscrollview, this, true);
        ButterKnife.bind(this, view);

        // Nested scrolling is off, so the row takes no part in a scrolling parent's nested scroll.
        // The manager lays items out in list order, not reversed.
        mRecyclerviewThumbs.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerviewThumbs.setLayoutManager(layoutManager);
    }

    /**
     * INVISIBLE hides the more link but keeps its space, unlike setVisibleDesc, which uses GONE
     * and gives the space up.
     */
    public void setVisibleMore(boolean bFlag){
        if (bFlag){
            mTxtMore.setVisibility(VISIBLE);
        }else{
            mTxtMore.setVisibility(INVISIBLE);
        }
    }

    public void setTitle(String title){
        mTxtTitle.setText(title);
    }

    public void setDesc(String desc){mTxtDesc.setText(desc);}

    public void setVisibleDesc(boolean isVisible){
        if (isVisible) mTxtDesc.setVisibility(View.VISIBLE);
        else mTxtDesc.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new adapter, so the row restarts from the supplied list, which is kept as
     * given and not copied. The existing more listener is left unchanged.
     */
    public void setWebtoonList(ArrayList<ResWebtoon> list, IClickedWebtoonListener clickListener, RequestManager requestManager){
        HorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(list, requestManager);
        mRecyclerviewThumbs.setAdapter(horizontalRecyclerViewAdapter);

        mItemClickListener = clickListener;
    }

    /**
     * Same as the three-argument form but also replaces the more listener; passing null turns off
     * the more link's taps.
     */
    public void setWebtoonList(ArrayList<ResWebtoon> list, IClickedWebtoonListener clickListener, IListenerMore moreListenermore, RequestManager requestManager){
        HorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(list, requestManager);
        mRecyclerviewThumbs.setAdapter(horizontalRecyclerViewAdapter);

        mItemClickListener = clickListener;
        mMoreListener = moreListenermore;
    }

    private class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewHolder> {
        private RequestManager mRequestManager;
        private ArrayList<ResWebtoon> mWebtoonList;

        public HorizontalRecyclerViewAdapter(ArrayList<ResWebtoon> toonList, RequestManager requestManager) {
            mRequestManager = requestManager;
            mWebtoonList = toonList;
        }

        @Override
        public HorizontalRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_horizontalscrollview_row, parent, false);
            final HorizontalRecyclerViewHolder holder = new HorizontalRecyclerViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at tap time, because holders are reused
                    // for different rows. NO_POSITION means the row is no longer tied to an item,
                    // so the tap is dropped.
                    int position = holder.getAdapterPosition();
                    LogUtil.d("HorizontalRecyclerViewAdapter :: onClick :: position :: " + position);
                    if (position == RecyclerView.NO_POSITION) return;

                    if (null != mItemClickListener) mItemClickListener.onClickedWebtoon(mWebtoonList.get(position), false);
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(final HorizontalRecyclerViewHolder holder, int position) {
            final ResWebtoon toon = mWebtoonList.get(position);
            // The thumbnail gets rounded corners whose radius and margin come from dimension
            // resources. It is cached on disk in both source and transformed form, and a
            // placeholder shows until it loads.
            mRequestManager
                    .load(toon.getImg_path())
                    .transform(new RoundedCornerTransformation(mContext
                            , getResources().getDimensionPixelSize(R.dimen.square_thumb_big_radius_10)
                            , (int)getResources().getDimensionPixelSize(R.dimen.radius_margin_1)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_square)
                    .into(holder.mImgToonThumb);
            holder.mTxtToonTitle.setText(toon.getTitle());
            holder.mTxtToonWriter.setText(toon.getAuthor());
            holder.mTxtToonGenre.setText(toon.getGenre());
        }

        @Override
        public int getItemCount() {
            // Counts the caller's list directly, so an empty list shows no thumbnails and a null
            // list throws.
            return mWebtoonList.size();
        }
    }

    public class HorizontalRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumb)
        ImageView mImgToonThumb;
        @BindView(R.id.txt_title)
        TextView mTxtToonTitle;
        @BindView(R.id.txt_writer)
        TextView mTxtToonWriter;
        @BindView(R.id.txt_genre)
        TextView mTxtToonGenre;

        /**
         * Binds the four row views by id inside itemView as soon as the holder is made.
         */
        public HorizontalRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface IListenerMore {
        public void onClickMore();
    }

}
