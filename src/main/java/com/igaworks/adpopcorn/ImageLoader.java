/*
 * Loads bitmaps for ImageViews from two cache levels: an in-memory WeakHashMap keyed by URL, with
 * a most-recent-first list of keys, and files under the app cache directory named by the URL's MD5
 * hash. loadImage tries memory, then disk, and on a miss starts an ImageTask linked to a
 * LoaderDrawable so later calls for the same view can detect or cancel it. All state is static and
 * shared by every caller.
 */
package com.igaworks.adpopcorn;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class ImageLoader {

    /**
     * Most recently requested URL first: loadImage moves a repeated URL to index 0 and evicts from
     * the end.
     */
    public static ArrayList recentKeys = new ArrayList();
    /**
     * Maps URL strings to Bitmaps; as a WeakHashMap it can drop an entry once nothing else holds
     * its key string.
     */
    public static WeakHashMap bitmapCache = new WeakHashMap();

    /**
     * Default decode sample size and the starting value for calculateSampleSize; 1 means full
     * resolution.
     */
    public static int sampleSize = 1;

    /**
     * Hands the bitmap to the callback and the view at once when it is in memory or on disk.
     * Otherwise it starts a background ImageTask, unless the view already has one for this URL.
     * Any exception is swallowed, so a failure leaves the view unchanged.
     */
    public static void loadImage(Context context, final String url, ImageView view, int width, int height, BitmapCallback callback) {

        boolean added = false;
        Bitmap bitmap = null;
        try {
            if (ImageLoader.bitmapCache == null) {
                ImageLoader.bitmapCache = new WeakHashMap();
            }
            try {
                if (ImageLoader.recentKeys == null) { ImageLoader.recentKeys = new ArrayList(); }
                int keyPosition = ImageLoader.recentKeys.indexOf(url);
                if (keyPosition >= 0) { ImageLoader.recentKeys.remove(keyPosition); ImageLoader.recentKeys.add(0, url); }
                else { ImageLoader.recentKeys.add(0, url); }

            } catch (Exception e) { }
            bitmap = (Bitmap) ImageLoader.bitmapCache.get(url);
            if (bitmap == null) {
                bitmap = ImageLoader.decodeBitmap(context, url, width, height, false, true );
                if (bitmap != null) {
                    ImageLoader.bitmapCache.put(url, bitmap);
                }
                // Set on every memory miss, even when the disk decode returns null, so the trim
                // check below still runs.
                added = true;
            }
            if (bitmap != null) {
                if (callback != null) { callback.onBitmapLoaded(bitmap); }
                if (view != null) { view.setScaleType(ImageView.ScaleType.FIT_XY); view.setImageBitmap(bitmap); }
            } else {
                if (ImageLoader.shouldLoad(url, view)) {
                    // Above 70 entries the whole memory cache is cleared before a new task starts.
                    if (ImageLoader.bitmapCache.size() > 70) {
                        ImageLoader.bitmapCache.clear();
                    }
                    if (view != null) {

                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                        view.setBackgroundColor(0);

                    }
                    ImageTask imageTask = new ImageTask(context, url, view, width, height, callback, true);
                    imageTask.setLoaderDrawable(new LoaderDrawable(imageTask)); // Drawable 설정
                    imageTask.start();
                }
            }

            // After a miss, trims one entry when the cache holds more than 70: the last key in
            // recentKeys is the least recently requested, and it is removed from both the list and
            // the map.
            if ( added && ImageLoader.bitmapCache.size() > 70) {
                    try {
                        int lastItemIndex = ImageLoader.recentKeys.size() - 1;
                        Bitmap usedBitmap = (Bitmap) ImageLoader.bitmapCache.get(ImageLoader.recentKeys.get(lastItemIndex));
                        if (usedBitmap != null) {

                            ImageLoader.bitmapCache.remove(ImageLoader.recentKeys.get(lastItemIndex));
                        }
                        ImageLoader.recentKeys.remove(lastItemIndex);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

        } catch (Exception e) { }
    }


    /**
     * Returns at once if a video file for this URL is already in the cache directory; otherwise it
     * logs and starts an ImageTask built with only the context and URL.
     */
    public static void preloadVideo(Context context, String url) { 
        String path = ImageLoader.getCachedFilePath(context, url, true);
        if (path != null) return; 


        AdLogger.log(context, "APDownloader", "Video downloading...", 3);


        new ImageTask(context, url).start();
    }



    /**
     * Returns false when the view already has a task for the same URL, so no duplicate starts; a
     * task for a different URL is marked cancelled and true is returned. A null view has no task,
     * so the result is true.
     */
    private static boolean shouldLoad(String url, ImageView view) {

        ImageTask oldTask = ImageLoader.getTask(view);
        if (oldTask != null) {
            String oldUrl = oldTask.url;
            if (oldUrl != null && oldUrl.equals(url)) {
                return false;
            } else {
               
                oldTask.setCancelled(true);
            }
        }
        return true;
    }

    /**
     * A task is found only when the view's current drawable is a LoaderDrawable, and even then it
     * is null once the weak reference has been cleared.
     */
    private static ImageTask getTask(ImageView imageView) {
        if( imageView != null ) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof LoaderDrawable) {
                LoaderDrawable loaderFrame = (LoaderDrawable)drawable;
                return ((LoaderDrawable) loaderFrame).getTask();
        }
        }
        return null;
    }



    /**
     * Resolves cacheDir/igaw/image or cacheDir/igaw/video, creating the directory and an empty
     * .nomedia file if missing, so even a plain lookup creates them. Returns the absolute path of
     * the file named by hashFileName(url) only if that file exists, otherwise null.
     */
    public static String getCachedFilePath(Context context, String url, boolean isVideo) {
        try {
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
           
            File parentFile = new File(context.getCacheDir() + "/igaw/" + (isVideo ? "video" : "image"));
            
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            
                try{
                    // A .nomedia file tells the Android media scanner to skip this folder, so
                    // cached files stay out of gallery apps.
                    File nomediafile = new File(parentFile, ".nomedia");
                    if (!nomediafile.exists()) {
                        nomediafile.createNewFile();
                    }
                } catch (Exception e) {
                   
                }

            String md5str = ImageLoader.hashFileName(url);
            if ( md5str != null && md5str.length() > 0) {
                File savedFile = new File(parentFile, md5str);
                if (savedFile.exists()) {
                    return savedFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



      /**
       * Returns null when no cached file exists. With both target sizes nonzero, a bounds-only
       * pass reads the image size to pick a sample size; otherwise the static sampleSize is used.
       * When isHighRes is false the file is decoded with default options, so the sample size and
       * RGB_565 are not applied.
       */
      private static Bitmap decodeBitmap(Context context, String url, int width, int height, boolean flag, boolean isHighRes) { 

        try {
           
            String filePath = ImageLoader.getCachedFilePath(context, url, false);
            if( filePath == null ) {
                return null;
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            if (width != 0 && height != 0) {
                // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; it
                // must be reset to false or the real decode would also return no bitmap.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, opt);
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = ImageLoader.calculateSampleSize(opt, width, height);
            } else {
                
                opt.inSampleSize = ImageLoader.sampleSize;
            }
            // RGB_565 stores 2 bytes per pixel instead of 4, halving memory at the cost of alpha.
            opt.inPreferredConfig = Bitmap.Config.RGB_565; 

            if (isHighRes) {
                return BitmapFactory.decodeFile(filePath, opt);
            } else {
                return BitmapFactory.decodeFile(filePath);
            }

        } catch(java.lang.OutOfMemoryError e) {
            e.printStackTrace();
           
            // On OutOfMemoryError one cache entry is removed (not recycled, as a view may still
            // show it), then the decode is retried once. flag marks the retry, so a second
            // failure returns null.
            try {
                Iterator cacheIter = ImageLoader.bitmapCache.keySet().iterator();
                if (cacheIter != null && cacheIter.hasNext()) {
                    String key = (String) cacheIter.next();
                    Bitmap bitmap = (Bitmap) ImageLoader.bitmapCache.get(key);
                    if (bitmap != null) {
                        ImageLoader.bitmapCache.remove(key);
                    }
                }
                System.gc();
                if (flag == false) {
                    return ImageLoader.decodeBitmap(context, url, width, height, true, isHighRes);
                } else { return null; }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.gc();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null; 
    }

    /**
     * Doubles the sample size from sampleSize while both halved dimensions divided by it still
     * exceed the targets. For an 800x800 image and a 100x100 target with sampleSize 1: the halves
     * are 400; 400/1 and 400/2 exceed 100, 400/4 does not, so the result is 4 and the decode
     * yields 200x200.
     */
    public static int calculateSampleSize(BitmapFactory.Options opt, int width, int height) {

        final int w = opt.outHeight;
        final int h = opt.outWidth;
        int result = ImageLoader.sampleSize;

        if (w > height || h > width) {
            final int halfW = w / 2;
            final int halfH = h / 2;
            while ((halfW / result) > height && (halfH / result) > width) {
                result = result * 2;
            }
        }
        return result;
    }

    /**
     * MD5 of the URL's bytes in the default charset, formatted as 32 uppercase hex characters, and
     * used as the cache file name. Returns null on any failure, which getCachedFilePath treats as
     * not cached.
     */
    public static String hashFileName(String url) { 
        try {
            Object[] digestBytes = new Object[16];
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(url.getBytes());
            byte[] digest = md.digest();
            for (int i = 0; i < 16; i++) {
                digestBytes[i] = digest[i];
            }
            return String.format("%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X", digestBytes);
        } catch (Exception e) {
            return null;
        }
    }


    public static interface BitmapCallback {
        public abstract void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * A transparent placeholder holding a weak link to its ImageTask, so getTask can find a view's
     * pending task without the drawable keeping the task alive.
     */
    public static class LoaderDrawable extends ColorDrawable {

        private final WeakReference taskRef;

        public LoaderDrawable(ImageTask imageTask) {
            super(Color.TRANSPARENT);
            this.taskRef = new WeakReference(imageTask);

        }

        /**
         * Returns null once the task has been garbage-collected.
         */
        public ImageTask getTask() {
            return (ImageTask) this.taskRef.get();
        }
    }
}
