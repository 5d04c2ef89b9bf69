/*
 * Supplies the SDK's dialog theme and a dimmed, translucent loading dialog that shows one tinted
 * spinner. getDialogTheme follows the host activity's fullscreen flag. LoadingDialog sets its dim
 * in the constructor and builds its view in onCreate. On attach it adds the lock-screen flag from
 * preferences and, on API 35 and later, applies the edge-to-edge setting.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.igaworks.adpopcorn.renewal.ApRewardStyle;

public abstract class DialogThemes {

	/**
	 * A context that is not an Activity throws ClassCastException, which is ignored, so the
	 * non-fullscreen translucent theme is returned.
	 */
	public static int getDialogTheme( Context context ) {
		try {
			if( ( ( ( Activity ) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
					== WindowManager.LayoutParams.FLAG_FULLSCREEN ) {
				return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
			}
		} catch(Exception ignored) {

		}

		return android.R.style.Theme_Translucent_NoTitleBar;
	}

	public static class LoadingDialog extends Dialog {
		
		private int color= 0;
		private Context context;

		public LoadingDialog( Context context, int theme ) {
			super( context, theme );
			// Dims whatever lies behind the dialog by an amount of 0.6.
			final WindowManager.LayoutParams params= new WindowManager.LayoutParams();
			params.flags= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			params.dimAmount= 0.6f;
			getWindow().setAttributes( params );		
			
			this.context= context;
			this.color= Color.WHITE;

		}
		
		private View buildContentView() {
			LinearLayout layoutRoot= new LinearLayout( context );
			// A 329 dp wide row with 10 dp top and bottom padding centers a 40 dp large spinner.
			LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams( DensityUtil.dpToPx( context, 329 ), ViewGroup.LayoutParams.WRAP_CONTENT );
			layoutRoot.setLayoutParams(layoutParams);
			layoutRoot.setPadding( 0, DensityUtil.dpToPx( context, 10 ), 0, DensityUtil.dpToPx( context, 10 ) );
			layoutRoot.setOrientation( LinearLayout.HORIZONTAL );
			layoutRoot.setGravity( Gravity.CENTER );
			ProgressBar spinner= new ProgressBar( context, null, android.R.attr.progressBarStyleLarge );
			LinearLayout.LayoutParams layoutParams1= new LinearLayout.LayoutParams( DensityUtil.dpToPx( context, 40 ), DensityUtil.dpToPx( context, 40 ) );

			spinner.setLayoutParams( layoutParams1 );
			// The white set in the constructor is replaced here by the offerwall's main color;
			// MULTIPLY tints the spinner's drawable with it.
			color=ApRewardStyle.mainOfferwallColor;
			spinner.getIndeterminateDrawable().setColorFilter( color, PorterDuff.Mode.MULTIPLY );
			layoutRoot.addView( spinner );
			
			
			return layoutRoot;
		}

		/**
		 * Pads the top by the status bar inset and the bottom by the navigation bar inset, then
		 * returns the insets unconsumed so the rest of the view tree still receives them.
		 */
		private static WindowInsets applyInsetPadding(View rootView, WindowInsets insets) {
			rootView.setPadding(0, insets.getInsets(WindowInsets.Type.statusBars()).top, 0, insets.getInsets(WindowInsets.Type.navigationBars()).bottom);
			return insets;
		}

		public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
			return DialogThemes.LoadingDialog.applyInsetPadding(view, insets);
		}

		@Override
		public void onAttachedToWindow() {
			// The show-when-locked flag is added only when the adpopcorn_sdk_flag preference
			// enables it; it is off by default.
			if(SharedPrefsHelper.getInstance().getBoolean2(this.context,"adpopcorn_sdk_flag","use_flag_show_When_locked_sp",false)){
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}

			Window window = this.getWindow();
			// From API 35 the window either draws behind the system bars with inset padding, when
			// ApRewardStyle enables edge-to-edge, or fits inside them. Lower versions are left
			// unchanged.
			if (Build.VERSION.SDK_INT >= 35){
				if (window != null && ApRewardStyle.enableEdgeToEdge) {
					window.setDecorFitsSystemWindows(false);
					View decorView = window.getDecorView();
					decorView.setOnApplyWindowInsetsListener(DialogThemes.LoadingDialog::applyWindowInsets);
				}else if(window != null) {
					window.setDecorFitsSystemWindows(true);
				}
			}
		}


		@Override
		public void onCreate( Bundle savedInstanceState ) {
			super.onCreate( savedInstanceState );			
			setContentView( buildContentView() );
		}
	}
}
