package com.solsaza.zzamtoon_n.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module: memory cache is one-eighth of the heap limit in KB, disk cache is on external
 * cache storage.
 */
public class SolsazaGlideConfiguration implements GlideModule {

    private final int DISK_CACHE_SIZE;
    private final int cacheSize;
    private final int maxMemory;

    public SolsazaGlideConfiguration() {
        // Converted to KB, so a 256 MB heap gives 262144, and cacheSize is then 32768.
        this.maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        this.cacheSize = this.maxMemory / 8;
        this.DISK_CACHE_SIZE = 10485760;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // LruResourceCache sizes are in bytes, so the KB value here is converted back to bytes to
        // give an eighth of the heap. The disk size 10485760 is 10 MB, the same value as
        // DISK_CACHE_SIZE.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, 10485760)).setMemoryCache(new LruResourceCache(this.cacheSize * 1024L));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
