/*
 * Feeds a RecyclerView a list of webtoons in which positions 0 and 1 show as large header cards
 * and every later position as a grid cell. The mNew flag, fixed at construction, picks between two
 * presentations: it shows each toon's date, or it shows an update mark when update_yn is "Y", and
 * it picks the cell banner's colour too. Clicks on either kind of card look up the toon at the
 * holder's adapter position and send its toon index and title to the listener. Header and grid
 * items come from one list, so list index and adapter position are the same.
 */
package com.solsaza.zzamtoon_n.view.common;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

import java.util.ArrayList;

public class GridLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * getItemViewType returns only these two values, and onCreateViewHolder throws on any other.
	 */
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_ITEM = 1;

	/**
	 * Set once in the constructor and read while holders are created and bound, so changing it
	 * later would leave existing cells styled the old way.
	 */
	private boolean mNew = false;
	public Context mContext;

	private ArrayList<ResWebtoon> mToonList;

	private IListenerItemClicked mListener;

	/**
	 * Receives the clicked toon's index and title for any position, header or grid.
	 */
	public interface IListenerItemClicked
	{
		void onItemClicked(int toonIdx, String title);
	}

	public class HeaderHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.img_header)
		ImageView mImgHeaderThumb;
		@BindView(R.id.txt_header_up)
		TextView mUpMark;
		@BindView(R.id.txt_header_date)
		TextView mDateMark;
		@BindView(R.id.txt_header_title)
		TextView mTxtHeaderTitle;
		@BindView(R.id.txt_header_genre)
		TextView mTxtHeaderGenre;
		@BindView(R.id.txt_header_writer)
		TextView mTxtHeaderWriter;
		@BindView(R.id.txt_header_desc)
		TextView mTxtHeaderDesc;

		public HeaderHolder(View itemView)
		{
			super(itemView);

			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * As an inner class it reads the adapter's mNew while it is being built, so every grid cell
	 * gets the blue banner in new mode and the red one otherwise.
	 */
	public class GridHolder extends RecyclerView.ViewHolder
	{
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

		public GridHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);

			if(mNew) {
				mTxtBanner.setBackgroundResource(R.drawable.text_bottom_banner_blue);
			} else {
				mTxtBanner.setBackgroundResource(R.drawable.text_bottom_banner_red);
			}
		}
	}

	/**
	 * The list is stored as given, not copied, so changes made to it later must be followed by the
	 * adapter's notify calls.
	 */
	public GridLayoutAdapter(Context context, ArrayList<ResWebtoon> list, boolean isNew, IListenerItemClicked listener)
	{
		mContext = context;
		mToonList = list;
		mNew = isNew;
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = null;

		switch(viewType)
		{
		case TYPE_HEADER:
            // attachToRoot is false because RecyclerView attaches item views itself.
            View viewGroup = LayoutInflater.from(mContext).inflate(R.layout.layout_toon_header, parent, false);
            final HeaderHolder holderHeader = new HeaderHolder(viewGroup);
			viewGroup.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The position is read at click time, not captured at bind time, so it stays
					// correct after items move.
					final int position = holderHeader.getAdapterPosition();

					if(mListener != null) {
						mListener.onItemClicked(mToonList.get(position).getToon_idx(), mToonList.get(position).getTitle());
					}
				}
			});

            holder = holderHeader;
            break;

		case TYPE_ITEM:
			View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_section_grid_row, parent, false);
            final GridHolder holderItem = new GridHolder(view);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
					final int position = holderItem.getAdapterPosition();
					LogUtil.d("ToonAdapter :: onClick :: " + position);

					if(mListener != null) {
						mListener.onItemClicked(mToonList.get(position).getToon_idx(), mToonList.get(position).getTitle());
					}
                }
            });

			holder = holderItem;
			break;

		default:
			// Reached only if getItemViewType returns a value other than 0 or 1.
			throw new RuntimeException("No Match for " + viewType);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The branch is chosen by holder class, which matches the type that getItemViewType gave
		// for this position.
		if(holder instanceof HeaderHolder)
		{
			final HeaderHolder holderHeader = (HeaderHolder) holder;
			final ResWebtoon toon = mToonList.get(position);

			Glide.with(mContext)
              .load(toon.getImg_path())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.img_placeholder_main_top)
              .into(holderHeader.mImgHeaderThumb);

			// In new mode the date mark is shown and the update mark is left as inflated;
			// otherwise only the update mark is toggled and the date mark is left alone.
			if(mNew) {
				holderHeader.mDateMark.setVisibility(View.VISIBLE);
				holderHeader.mDateMark.setText(toon.getDate());
			} else {
				if(toon.getUpdate_yn().equals("Y")) {
					holderHeader.mUpMark.setVisibility(View.VISIBLE);
				} else {
					holderHeader.mUpMark.setVisibility(View.GONE);
				}
			}

			holderHeader.mTxtHeaderTitle.setText(toon.getTitle());
			holderHeader.mTxtHeaderGenre.setText(toon.getGenre());
			holderHeader.mTxtHeaderWriter.setText(toon.getAuthor());
			holderHeader.mTxtHeaderDesc.setText(toon.getSummary());
		}
		else if(holder instanceof GridHolder)
		{
			final GridHolder holderItem = (GridHolder) holder;
			final ResWebtoon toon = mToonList.get(position);

			// Grid thumbnails get rounded corners whose radius and margin come from dimen
			// resources; headers load the image without a transform.
			Glide.with(mContext)
              .load(toon.getImg_path())
              .transform(new RoundedCornerTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5), mContext.getResources().getDimensionPixelSize(R.dimen.radius_margin_0)))
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.img_placeholder_square)
              .into(holderItem.mImgThumb);

			holderItem.mTxtTitle.setText(toon.getTitle());
			holderItem.mTxtGenre.setText(toon.getGenre());

			// A recycled cell must have its banner set on every bind: new mode always shows the
			// date, otherwise "Y" shows the update string and any other value hides it.
			if(mNew) {
				holderItem.mTxtBanner.setVisibility(View.VISIBLE);
				holderItem.mTxtBanner.setText(toon.getDate());
			} else {
				if(toon.getUpdate_yn().equals("Y")) {
					holderItem.mTxtBanner.setVisibility(View.VISIBLE);
					holderItem.mTxtBanner.setText(mContext.getString(R.string.update));
				} else {
					holderItem.mTxtBanner.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// A list of five toons yields header, header, item, item, item; a one-item list shows only
		// a header.
		return (position == 0 || position == 1) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public int getItemCount()
	{
		return mToonList.size();
	}
}
