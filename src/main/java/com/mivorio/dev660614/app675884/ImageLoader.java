package com.mivorio.dev660614.app675884;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Decodes assets off the main thread and hands each result back on the main thread.
 */
final class ImageLoader {
    interface LoadCallback {
        void onImageLoaded(BitmapDrawable bitmap);
    }

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Resources resources;

    ImageLoader(Resources resources) {
        this.resources = resources;
    }

    /**
     * An asset that cannot be read or decoded reaches no callback.
     */
    void load(final String assetPath, final LoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(resources.getAssets(), assetPath);
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(new BitmapDrawable(resources, bitmap));
                        }
                    });
                }
            }
        });
    }

    /**
     * BitmapSampler reads the stream twice, so it is marked at its start to rewind there.
     */
    private static Bitmap decode(AssetManager assets, String assetPath) {
        try (InputStream stream = new BufferedInputStream(assets.open(assetPath))) {
            stream.mark(Integer.MAX_VALUE);
            return BitmapSampler.decodeSampled(stream);
        } catch (IOException e) {
            return null;
        }
    }
}
