/*
 * Sets out three view types for a RecyclerView adapter (top header, bottom header and data), has
 * an empty onBindViewHolder and reports an item count of zero.
 */
package com.solsaza.zzamtoon_n.view.common;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class HeaderToonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * These ids are private, and onCreateViewHolder throws for any other value.
	 */
	private static final int TYPE_HEADER_TOP = 0;
	private static final int TYPE_HEADER_BOTTOM = 1;
	private static final int TYPE_DATA = 2;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder baseHolder = null;

		switch(viewType)
		{
		case TYPE_HEADER_TOP:
			break;

		case TYPE_HEADER_BOTTOM:
			break;

		case TYPE_DATA:
			break;

		default:
			throw new RuntimeException("No Match for " + viewType);
		}

		return baseHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{

	}

	@Override
	public int getItemCount()
	{
		// With a count of zero, RecyclerView has no positions to create or bind.
		return 0;
	}
}
