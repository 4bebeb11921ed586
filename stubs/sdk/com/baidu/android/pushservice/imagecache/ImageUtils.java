// Stand-in for the Baidu push SDK (not served by any registry): ImageUtils for the image cache.
package com.baidu.android.pushservice.imagecache;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils {

    private ImageUtils() {
    }

    /** True for an http or https URI with a host, the ones BitmapDownloadThread can fetch. */
    public static boolean isValidUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The cache file name of a URL: the MD5 hex of its text. */
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The power-of-two sample size that brings width x height down to at most maxPixels. */
    static int sampleSize(int width, int height, int maxPixels) {
        int sample = 1;
        while (maxPixels > 0 && (long) (width / sample) * (height / sample) > maxPixels) {
            sample *= 2;
        }
        return sample;
    }
}
