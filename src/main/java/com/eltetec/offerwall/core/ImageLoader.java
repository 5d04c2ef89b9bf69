/*
 * Loads a URL's image into an ImageView by trying a memory cache, then a disk cache, then the
 * network on a new thread. A network result is written to both caches, and a disk hit is promoted
 * into memory. The view's tag holds the URL last requested for it, and a finished download is
 * applied on the main thread only if that tag still matches.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    private static final String TAG = "r1";
    private final MemoryImageCache memoryCache = new MemoryImageCache();
    private final DiskImageCache diskCache;

    public ImageLoader(Context context) {
        diskCache = new DiskImageCache(context);
    }

    public void loadInto(String url, ImageView imageView) {
        // An empty URL leaves the view's previous tag and image untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The tag must be set before any lookup, so that a download started for an earlier URL can
        // see it has been superseded.
        imageView.setTag(url);

        Bitmap memoryImage = memoryCache.getImage(url);
        if (memoryImage != null) {
            imageView.setImageBitmap(memoryImage);
            return;
        }

        // The disk read runs synchronously on the calling thread.
        Bitmap diskImage = diskCache.loadImage(url);
        if (diskImage != null) {
            memoryCache.putImage(url, diskImage);
            imageView.setImageBitmap(diskImage);
            return;
        }

        // Each miss starts its own thread, so two requests for the same uncached URL download it
        // twice.
        new Thread(() -> loadBitmapAsync(url, imageView)).start();
    }

    private void loadBitmapAsync(String imageUrl, ImageView imageView) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            // The stream is closed when the block exits; a null decode result is neither cached nor applied.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                memoryCache.putImage(imageUrl, bitmap);
                diskCache.saveImage(imageUrl, bitmap);

                // The view may only be touched on the main thread, hence the post to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() ->
                        applyIfTagMatches(imageUrl, imageView, bitmap));
            }
        } catch (Exception e) {
            // On a failure the message is only logged and the view keeps whatever it showed
            // before.
            AppLog.logWarning(TAG, "load error: " + e.getMessage());
        }
    }

    // The view may have been recycled for another URL while loading.
    private static void applyIfTagMatches(String url, ImageView imageView, Bitmap bitmap) {
        if (url.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
