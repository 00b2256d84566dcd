/*
 * Loads images from the APK's assets for the screens, sharing one instance built on the
 * application context. load answers from an LruCache when it can; otherwise it queues a decode on
 * one background thread, and the result is posted to the main looper, where it is cached and
 * handed to the Callback, so callbacks may touch views. Until that post runs, a repeat request for
 * the same path queues a second decode.
 */
package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads asset images: from a memory cache at once, else decoded off the main thread and handed to
 * the callback on the main thread.
 */
public final class ImageLoader
{
    public interface Callback
    {
        void onImageLoaded(BitmapDrawable drawable);
    }

    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so decodes run one at a time in request order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Sized in bytes: an eighth of the memory the VM may use.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8))
            {
                // Entries are weighed by their bitmap bytes, so the cap above is in bytes: a 64x64
                // ARGB_8888 bitmap weighs 16384, and with 256 MB of VM memory the cap is 32 MB;
                // the min keeps the int cast from overflowing.
                @Override
                protected int sizeOf(String key, BitmapDrawable value)
                {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context)
    {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context)
    {
        if (instance == null)
        {
            // Holding the application context rather than the caller's keeps the singleton from
            // retaining an activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after queueing the decode whose result goes to
     * callback. An asset that cannot be read or decoded is logged and never delivered.
     */
    public BitmapDrawable load(final String assetPath, final Callback callback)
    {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null)
        {
            return cached;
        }
        final Resources resources = context.getResources();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Bitmap bitmap;
                try
                {
                    InputStream stream = resources.getAssets().open(assetPath);
                    try
                    {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                    finally
                    {
                        stream.close();
                    }
                }
                catch (IOException e)
                {
                    Log.w("ImageLoader", "Cannot read " + assetPath, e);
                    return;
                }
                // decodeStream returns null rather than throwing for data it cannot decode.
                if (bitmap == null)
                {
                    Log.w("ImageLoader", "Cannot decode " + assetPath);
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The cache is filled only here, on the main thread, so an image reaches
                        // the cache and the callback together.
                        cache.put(assetPath, drawable);
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
