// Stand-in for the Baidu push SDK (not served by any registry): MemoryCache, an LRU of bitmaps in memory.
package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps at most maxCount bitmaps; the least recently used one is dropped first.
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryCache(int maxCount) {
        this.cache = new LruCache<String, Bitmap>(maxCount);
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    /** A null key or bitmap stores nothing. */
    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
