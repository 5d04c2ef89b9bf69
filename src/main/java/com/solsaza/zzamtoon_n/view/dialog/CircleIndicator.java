/*
 * Wraps an inflated indicator image in a LinearLayout and forwards the selected state to that
 * image, so a row of these can mark the current page. All three constructors call initView, which
 * inflates the layout and looks up the image that setSelected later uses.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsaza.zzamtoon_n.R;

public class CircleIndicator extends LinearLayout {

	private ImageView mIndicator;
	
	public CircleIndicator(Context context) {
		super(context);
		initView(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initView(context);
	}
	
	public void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with attachToRoot false and then added with addView, so it is
		// attached to this container exactly once.
		View root = inflater.inflate(R.layout.layout_indicator_circle, this, false);
		addView(root);
		
		mIndicator = (ImageView) findViewById(R.id.indicator);
	}
	
	/**
	 * Only the inner image's selected state is toggled; super is not called, so this container's
	 * own selected flag stays unchanged.
	 */
	@Override
	public void setSelected(boolean value){
		mIndicator.setSelected(value);
	}
}
