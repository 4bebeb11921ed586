// Stand-in for the Baidu push SDK (not served by any registry): DiskCache, bitmaps stored as PNG files.
package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps each bitmap as a PNG file in dir/version/. get decodes down to at most maxPixels and also
 * puts the bitmap into the memory cache.
 */
public class DiskCache {
    private final File dir;
    private final int maxPixels;
    private final MemoryCache memoryCache;

    public DiskCache(String dir, int version, int maxPixels, MemoryCache memoryCache) {
        this.dir = new File(dir, String.valueOf(version));
        this.maxPixels = maxPixels;
        this.memoryCache = memoryCache;
    }

    /** The stored bitmap, or null when there is none or it cannot be read. */
    public synchronized Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = ImageUtils.sampleSize(options.outWidth, options.outHeight, maxPixels);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null && memoryCache != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap (a null key or bitmap stores nothing). A failed write leaves no file, so
     * the image is simply not cached.
     */
    public synchronized void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, key);
        File tmp = new File(dir, key + ".tmp");
        boolean written = false;
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            written = false;
        }
        if (!written || !tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
