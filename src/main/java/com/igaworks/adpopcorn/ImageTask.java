/*
 * Runs on its own thread once started and opens the url. It then either copies the bytes into a
 * file under the cache's igaw/video folder, named by ImageLoader.hashFileName, or decodes a
 * Bitmap. A decoded Bitmap goes into ImageLoader.bitmapCache and is posted to the main thread to
 * set the view and call back. The view is held weakly, so a pending task does not keep a closed
 * screen alive. Any failure is only logged, at level 3.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image (into ImageLoader's cache and its view) or, with the two-argument form, one
 * video file into ImageLoader's cache directory.
 */
public class ImageTask extends Thread {
	private final Context context;
	final String url;
	/**
	 * Volatile, so a cancel set from another thread is seen by run.
	 */
	private volatile boolean cancelled;
	private final WeakReference<ImageView> viewRef;
	private final ImageLoader.BitmapCallback callback;
	private final boolean image;
	private ImageLoader.LoaderDrawable loaderDrawable;

	public ImageTask(Context context, String url, ImageView view, int width, int height, ImageLoader.BitmapCallback callback, boolean image) {
		this.context = context;
		this.url = url;
		this.viewRef = new WeakReference<>(view);
		this.callback = callback;
		this.image = image;
	}

	/**
	 * No view or callback, and image is false, so run takes the file branch.
	 */
	public ImageTask(Context context, String url) {
		this(context, url, null, 0, 0, null, false);
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * The placeholder shown now. run later replaces it only while the view still shows this same
	 * drawable, so a view rebound to another url keeps that newer image.
	 */
	public void setLoaderDrawable(ImageLoader.LoaderDrawable drawable) {
		this.loaderDrawable = drawable;
		ImageView view = viewRef.get();
		if (view != null) view.setImageDrawable(drawable);
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			if (!image) {
				File dir = new File(context.getCacheDir() + "/igaw/video");
				dir.mkdirs();
				OutputStream out = new FileOutputStream(new File(dir, ImageLoader.hashFileName(url)));
				byte[] buf = new byte[8192];
				// Copies 8 KB at a time until read signals the end of the stream.
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
				out.close();
				in.close();
				return;
			}
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// A failed decode or a cancel ends here, before anything is cached or shown.
			if (bitmap == null || cancelled) return;
			ImageLoader.bitmapCache.put(url, bitmap);
			// ImageView may only be touched on the main thread, hence the post.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ImageView view = viewRef.get();
					// With no placeholder the bitmap is always set; the callback fires even if the
					// view is gone.
					if (view != null && (loaderDrawable == null || view.getDrawable() == loaderDrawable)) view.setImageBitmap(bitmap);
					if (callback != null) callback.onBitmapLoaded(bitmap);
				}
			});
		} catch (Exception e) {
			// Level 3 makes AdLogger print this at DEBUG.
			AdLogger.log(context, "APDownloader", "ImageTask " + url + " : " + e, 3);
		}
	}
}
