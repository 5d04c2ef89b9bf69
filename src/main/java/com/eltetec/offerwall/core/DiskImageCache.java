/*
 * Persists bitmaps as PNG files in an images_cache folder under the app's files directory, one
 * file per URL, and reads them back or deletes them. Save and load derive the file name from the
 * URL through the same toFileKey encoding, so both calls for one URL meet at one path.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class DiskImageCache {
    private final File cacheDir;

    public DiskImageCache(Context context) {
        this.cacheDir = new File(context.getFilesDir(), "images_cache");
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
    }

    public void saveImage(String url, Bitmap bitmap) throws IOException {
        File file = new File(cacheDir, toFileKey(url) + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    // URL-safe alphabet so the key never contains a path separator.
    private String toFileKey(String url) {
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public Bitmap loadImage(String url) {
        File file = new File(cacheDir, toFileKey(url) + ".png");
        // A missing file gives null, and decodeFile also returns null for a file it cannot decode,
        // so callers must handle null either way.
        if(!file.exists()) return null;
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public void clear() {
        // listFiles returns null when the folder can't be read, and requireNonNull then throws
        // NullPointerException; only files directly in the folder are deleted.
        final File[] files = Objects.requireNonNull(cacheDir.listFiles());
        for (File f : files) {
            f.delete();
        }
    }
}
