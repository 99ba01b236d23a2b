package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * Keeps decoded assets in memory, one cache per app, sized to an eighth of the heap.
 */
final class ImageCache {
    private static ImageCache instance = null;

    private final Context context;
    private final ImageLoader loader;
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.context = context;
        this.loader = new ImageLoader(context.getResources());
    }

    static synchronized ImageCache getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ImageCache(app);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting a load whose result is cached and then
     * handed to the callback on the main thread.
     */
    BitmapDrawable getDrawable(final String assetPath, final ImageLoader.LoadCallback callback) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            loader.load(assetPath, new ImageLoader.LoadCallback() {
                @Override
                public void onImageLoaded(BitmapDrawable bitmap) {
                    drawables.put(assetPath, bitmap);
                    callback.onImageLoaded(bitmap);
                }
            });
        }
        return drawable;
    }
}
