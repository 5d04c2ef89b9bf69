/*
 * Keeps recently used bitmaps in memory, keyed by a Base64 form of their URL, within a budget of
 * one eighth of the heap limit.
 */
package com.eltetec.offerwall.core;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.LruCache;

public class MemoryImageCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryImageCache() {
        // The heap limit and each entry's size are both counted in kilobytes, so they compare
        // directly; a 256 MB heap gives 262144 KB and a 32768 KB budget.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void putImage(String url, Bitmap bitmap) {
        // An existing entry wins, so a second put for the same URL is ignored, though the lookup
        // still marks that entry as recently used.
        Bitmap img = getImage(url);
        if (img == null) {
            cache.put(toKey(url), bitmap);
        }
    }

    private String toKey(String url) {
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
    }

    public Bitmap getImage(String url) {
        return cache.get(toKey(url));
    }

    public void clearAll() {
        cache.evictAll();
    }
}
