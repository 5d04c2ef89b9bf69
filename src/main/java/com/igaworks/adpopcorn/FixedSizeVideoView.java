/*
 * VideoView whose measured size ignores the parent's measure specs: the width/height constructor
 * fixes it to those values, while the attribute constructor sizes it to the full default display.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.VideoView;

public class FixedSizeVideoView extends VideoView {
	private int fixedWidth;
	private int fixedHeight;
	private boolean useFixedSize;

	public FixedSizeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		useFixedSize = false;
	}

	public FixedSizeVideoView(Context context, int width, int height) {
		super(context, null);
		fixedWidth = width;
		fixedHeight = height;
		useFixedSize = true;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// super.onMeasure runs first so the base view finishes its measuring; setMeasuredDimension
		// then replaces that result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(useFixedSize) {
			int width = fixedWidth;
			int height = fixedHeight; 
			setMeasuredDimension(width, height);	
		} else {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			setMeasuredDimension(display.getWidth(), display.getHeight());
		}
	}	
}
