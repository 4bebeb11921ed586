/*
 * Receives downloaded bitmaps and stores each in the disk and memory caches under a name derived
 * from its URI. It then answers the caller with a fresh cache lookup over all requested URIs.
 */
package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

class BitmapLoadListener implements BitmapDownloadThread.Listener {
    final ImageCache owner;
    final BitmapDownloadThread.Listener listener;
    final List pendingUris;
    final Uri[] uris;

    BitmapLoadListener(ImageCache owner, List list, BitmapDownloadThread.Listener listener, Uri[] uriArr) {
        this.owner = owner;
        this.pendingUris = list;
        this.listener = listener;
        this.uris = uriArr;
    }

    @Override
    public void onBitmapsLoaded(Bitmap... bitmapArr) {
        if (bitmapArr != null) {
            for (int i = 0; i < bitmapArr.length; i++) {
                // Bitmaps are matched to pendingUris by index, so the download must return them in
                // the order the pending URIs were passed.
                String fileName = ImageUtils.toFileName(((Uri) this.pendingUris.get(i)).toString());
                this.owner.diskCache.put(fileName, bitmapArr[i]);
                this.owner.memoryCache.put(fileName, bitmapArr[i]);
            }
        }
        // The reply is read from the caches rather than the downloaded array, so it covers every
        // requested URI in the caller's order, including ones cached before.
        this.listener.onBitmapsLoaded(this.owner.loadCachedBitmaps(this.uris));
    }
}
