/*
 * Binds a list of EventData rows to result_row cards in a RecyclerView, styling every card from
 * one shared DesignData. The caller supplies the list, the design, a context and a Glide
 * RequestManager once. getItemCount sizes from that list, onCreateViewHolder inflates a row and
 * caches its views in a Holder, and onBindViewHolder fills the text, colors, card shape and
 * thumbnail for one position. Colors and sizes are parsed from DesignData strings on every bind,
 * so each must be a color string Color.parseColor accepts or a number Float.parseFloat accepts.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Collections;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {

	/**
	 * Starts as the shared immutable empty list; the constructor replaces it with the caller's
	 * list, which is kept by reference.
	 */
	List<EventData> list = Collections.EMPTY_LIST;
	DesignData designData;
	Context context;
	int position;
	SharedPreferences pref;
	RequestManager glide;
	/**
	 * One crop and one 20-pixel corner-rounding transformation are built once and reused for every
	 * row's thumbnail.
	 */
	CenterCrop centerCrop = new CenterCrop();
	RoundedCorners roundedCorners = new RoundedCorners(20);

	public ResultAdapter( List<EventData> list, DesignData designData, Context context, RequestManager glide) {
		this.list = list;
		this.designData = designData;
		this.context = context;
		this.glide = glide;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public ResultAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_row, parent, false);
        Holder resultHolder = new Holder(view);
		return resultHolder;
	}

	@Override
	public void onBindViewHolder(ResultAdapter.Holder holder, final int position) {

		this.position = position;

		holder.title.setText(list.get(position).eventName);
		// Appending "" turns the design value into a String for Color.parseColor, which accepts
		// forms such as #RRGGBB or #AARRGGBB.
		holder.title.setTextColor(Color.parseColor(designData.eventNameColor+""));

		holder.cardView1.setCardBackgroundColor(Color.parseColor(designData.cardViewColor+""));
		// Elevation and radius are stored as text, e.g. "4" parses to 4.0f.
		holder.cardView1.setCardElevation(Float.parseFloat(designData.cardElevation));
		holder.cardView1.setRadius(Float.parseFloat(designData.cardViewRadius));

		holder.resultDate.setText(list.get(position).usedate);

		holder.rewardPriceView.setText(list.get(position).price+designData.pointWord);
		// The cast needs this view's background to be a shape drawable; its outline is drawn 5
		// pixels wide in the price color.
		GradientDrawable drawable = (GradientDrawable) holder.rewardPriceView.getBackground();
		drawable.setStroke(5, Color.parseColor(designData.priceColor+""));
		// A point word longer than two characters gets a 30-pixel corner radius; shorter ones keep
		// the drawable's own radius.
		if(designData.pointWord.length() > 2) {
			drawable.setCornerRadius(30);
		}
		holder.rewardPriceView.setTextColor(Color.parseColor(designData.priceColor+""));



		// Loads the image address at an 80x80 size and caches both the source and the transformed
		// result on disk. It crops the image to fill and rounds the corners, with no fade-in.
		glide
				.load(list.get(position).image)
				.fitCenter()
				.override(80, 80)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(centerCrop,roundedCorners)
				.dontAnimate()
				.into(holder.resultimg);

	}

	/**
	 * Looks up the row's card, three text views and image once per inflated row, so binding
	 * doesn't search the view tree again.
	 */
	public class Holder extends RecyclerView.ViewHolder {

		CardView cardView1;
		TextView title;
		TextView resultDate;
		TextView rewardPriceView;
		ImageView resultimg;


		public Holder(View itemView) {
			super(itemView);

			cardView1 = (CardView) itemView.findViewById(R.id.result_cardView);
			title = (TextView) itemView.findViewById(R.id.resultList);
			resultDate = (TextView) itemView.findViewById(R.id.resultDate);
			rewardPriceView = (TextView) itemView.findViewById(R.id.rewardPriceView);
			resultimg = (ImageView) itemView.findViewById(R.id.resultImg);

		}

	}

}
