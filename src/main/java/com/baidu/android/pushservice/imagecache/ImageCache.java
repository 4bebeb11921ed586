/*
 * Keeps one shared image cache with a memory layer and a disk layer under external storage.
 * loadBitmaps checks both layers and starts a download thread only for URIs found in neither.
 * After a download, a BitmapLoadListener fills the caches and reads them again; with nothing to
 * download, the caller is answered at once from the caches.
 */
package com.baidu.android.pushservice.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class ImageCache {
    private static ImageCache instance;
    MemoryCache memoryCache = new MemoryCache(20);
    private int maxPixels = 2073600;    // 1920 * 1080
    /**
     * The disk cache is given the memory cache and the pixel limit. cacheDir is static, so its
     * path is already set when this instance initializer runs.
     */
    DiskCache diskCache = new DiskCache(cacheDir, 1, maxPixels, memoryCache);
    public static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/baidu/pushservice/imagecache/";

    private ImageCache() {
    }

    /**
     * Creates the shared instance on the first call, and later calls return the same object.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }

        return instance;
    }

    /**
     * Returns one slot per URI in the same order. A slot holds the memory entry, falls back to the
     * disk entry, and is null for an invalid URI or a miss in both.
     */
    Bitmap[] loadCachedBitmaps(Uri ... uris) {
        Bitmap[] result = new Bitmap[uris.length];
        for (int i = 0; i < result.length; ++i) {
            if (!ImageUtils.isValidUri(uris[i])) {
                result[i] = null;
                continue;
            }
            String fileName = ImageUtils.toFileName(uris[i].toString());
            result[i] = memoryCache.get(fileName);
            if (result[i] == null) {
                result[i] = diskCache.get(fileName);
            }
        }

        return result;
    }

    public void loadBitmaps(final Context context, final BitmapDownloadThread.Listener listener, final Uri... uris) {
        // A null or empty request still calls the listener, with no bitmaps.
        if (uris == null || uris.length < 1) {
            listener.onBitmapsLoaded();
            return;
        }

        // Only the URIs missing from both caches need to be downloaded
        final List<Uri> pendingUris = new ArrayList<Uri>();
        for (int i = 0; i < uris.length; ++i) {
            if (ImageUtils.isValidUri(uris[i])) {
                String fileName = ImageUtils.toFileName(uris[i].toString());
                // A URI is downloaded only if both caches miss. Invalid URIs are skipped here and
                // come back as null from loadCachedBitmaps.
                if (memoryCache.get(fileName) == null && diskCache.get(fileName) == null) {
                    pendingUris.add(uris[i]);
                }
            }
        }
        if (!pendingUris.isEmpty()) {
            // The thread gets only the pending URIs, while the listener also keeps the full array
            // to build the final answer.
            BitmapDownloadThread asyncLoad = new BitmapDownloadThread(maxPixels,
                    new BitmapLoadListener(this, pendingUris, listener, uris),
                    pendingUris.toArray(new Uri[pendingUris.size()]));
            asyncLoad.start();
        } else {
            listener.onBitmapsLoaded(loadCachedBitmaps(uris));
        }
    }


}
