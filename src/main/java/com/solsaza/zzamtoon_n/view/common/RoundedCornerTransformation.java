/*
 * Glide transformation that copies the source bitmap into a pooled bitmap of the same size,
 * keeping only a rounded rectangle inset by the margin. key() builds one string from radius and
 * margin, and equals, hashCode and the disk cache key all come from it. That keeps them
 * consistent, so Glide's caches treat two transformations with the same settings as the same.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that draws the image with rounded corners of the given radius, inset by margin.
 */
public class RoundedCornerTransformation extends BitmapTransformation {
    private final int mRadius;
    private final int mMargin;

    public RoundedCornerTransformation(Context context, int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // ARGB_8888 keeps an alpha channel, so the corners and margin outside the rounded
        // rectangle stay transparent; setHasAlpha makes sure the bitmap is treated that way.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the image one to one and is not scaled. For example, with width 100 and
        // margin 4 it draws x from 4 to 96, and the outer 4 pixels of the image are left
        // transparent.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        return bitmap;
    }

    private String key() {
        return "RoundedCornerTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key, so the same settings always hash to the same bytes.
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransformation && key().equals(((RoundedCornerTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
