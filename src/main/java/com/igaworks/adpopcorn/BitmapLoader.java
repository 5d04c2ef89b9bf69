/*
 * Loads named images for views, keeping decoded bitmaps in a static WeakHashMap keyed by the
 * source string. loadBitmapInto checks the cache first, otherwise calls decodeBitmap and caches
 * any non-null result, then shows the bitmap on the ImageView as a background or as image content.
 * decodeBitmap tries a drawable resource, then an asset, then a class loader resource, decoding
 * each as RGB_565 at full size. An OutOfMemoryError empties the cache and makes loadBitmapInto
 * return null.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class BitmapLoader {
	/**
	 * A WeakHashMap entry can vanish once its key string is no longer strongly referenced
	 * elsewhere, so a repeated source may be decoded again.
	 */
	private static WeakHashMap bitmapCache = new WeakHashMap();

	public static Bitmap loadBitmapInto(Context context, String resImgSrc, ImageView imgView, boolean setBackground) {
		Bitmap resBitmapImg = null;

		try {
			if(bitmapCache != null && bitmapCache.containsKey(resImgSrc)) {
				resBitmapImg = (Bitmap)bitmapCache.get(resImgSrc);
			} else {
				resBitmapImg = decodeBitmap(context, resImgSrc);

				if(resBitmapImg != null) {
					if(bitmapCache == null) bitmapCache = new WeakHashMap();
					bitmapCache.put(resImgSrc, resBitmapImg);
				}
			}

			if(resBitmapImg != null && imgView != null) {
				if(setBackground) {

					BitmapDrawable backDrawable = new BitmapDrawable(resBitmapImg);
					imgView.setBackgroundDrawable(backDrawable);
				
				} else {
					imgView.setImageBitmap(resBitmapImg);
				}
			}
		} catch(OutOfMemoryError oom) {
			oom.printStackTrace();

			// drop the first cached bitmap (not recycled, as a view may still show it), then empty the cache
			try {
				Iterator keys = bitmapCache.keySet().iterator();
				String curKey;
				if(keys != null && keys.hasNext()) {
					curKey = (String)keys.next();
					Bitmap curBitmap = (Bitmap)bitmapCache.get(curKey);

					if(curBitmap != null) {
						bitmapCache.remove(curKey);
					}
				}
				bitmapCache.clear();				
				System.gc();
			} catch(Exception e){
				System.gc();
			}

			// Null is returned even when a bitmap was obtained before the error, so callers must
			// expect null after a memory failure.
			return null;
		} catch(Exception e) {
			// Drop
		}

		// For any other exception the error is swallowed and the bitmap obtained so far is
		// returned, which may be null.
		return resBitmapImg;
	}
	
	public static Bitmap decodeBitmap(Context context, String resImgSrc) {
		Bitmap l_bitmap = null;
		
		if(resImgSrc == null || resImgSrc.equals(""))
			return null;

		BitmapFactory.Options l_options = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel and no alpha, so a 100 by 100 image takes 20,000 bytes
		// instead of 40,000 as ARGB_8888.
		l_options.inPreferredConfig = Bitmap.Config.RGB_565; 
		l_options.inSampleSize = 1; 

		String imgName = null;
		
		try {
			
			// Only the last extension is cut: "btn_close.png" becomes "btn_close" and "a.b.png"
			// becomes "a.b".
			if(resImgSrc.contains("."))
				imgName = resImgSrc.substring(0, resImgSrc.lastIndexOf("."));
			else
				imgName = resImgSrc;
			
			// getIdentifier returns 0 when no drawable has that name, so the check below falls
			// through to the asset lookup.
			int resId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());

			if(resId > 0) {
				InputStream is = null;
				is = context.getResources().openRawResource(resId);
				l_bitmap = BitmapFactory.decodeStream(is, null, l_options);
				if(is != null) {
					try {
						is.close();
					} catch(IOException e) {
						e.printStackTrace();
					}
				}
				// Returns even if decoding gave null, so a matching drawable that fails to decode
				// never reaches the asset or classpath lookups.
				return l_bitmap;
			}
		} catch(Exception e) {
		} 

		if(l_bitmap == null) {
			try {
				// If the asset does not exist, open throws, and control moves on to the classpath
				// lookup.
				InputStream is = context.getResources().getAssets().open("igaworks/adpopcorn/res/" + resImgSrc);
				l_bitmap = BitmapFactory.decodeStream(is, null, l_options);

				if(is != null) {
					is.close();
				}

				return l_bitmap;
			} catch(Exception e) {
			}
		}


		// classpath
		try {
			String resPath = "com/igaworks/adpopcorn/res/" + resImgSrc;
			
			// getResourceAsStream yields null when the path is not found, and the null check
			// before close covers that case.
			InputStream is = context.getClassLoader().getResourceAsStream(resPath);
			l_bitmap = BitmapFactory.decodeStream(is, null, l_options);

			if(is != null) {
				try {
					is.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}

			return l_bitmap;
		} catch(Exception e) {
		}

		return null;
	}
}
