package com.privaria.easyGame.service;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads icons off the main thread and keeps them in memory
 */
public class MultiDownloadService {
    public interface ImageCallback {
        void imageLoaded(Drawable drawable, String url);
    }

    private static final MultiDownloadService instance = new MultiDownloadService();
    private final Map<String, Drawable> cache = new ConcurrentHashMap<String, Drawable>();

    public static MultiDownloadService getInstance() {
        return instance;
    }

    // the cached icon, or null while it loads; the callback gets it on the main thread
    public Drawable loadDrawable(ImageView view, final String url, final ImageCallback callback) {
        Drawable cached = cache.get(url);
        if (cached == null)
            new Thread(() -> {
                Drawable drawable = fetch(url);
                if (drawable != null)
                    new Handler(Looper.getMainLooper()).post(() -> callback.imageLoaded(drawable, url));
            }).start();
        return cached;
    }

    // blocking: call it off the main thread; null when it can't be had
    public Drawable fetch(String url) {
        Drawable drawable = cache.get(url);
        if (drawable == null)
            try (InputStream in = new URL(url).openStream()) {
                drawable = Drawable.createFromStream(in, url);
                if (drawable != null)
                    cache.put(url, drawable);
            } catch (IOException e) {
                Log.w("MultiDownloadService", url, e);
            }
        return drawable;
    }
}
