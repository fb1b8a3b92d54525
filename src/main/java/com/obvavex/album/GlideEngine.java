/*
 * Implements the image-loading interface of the EasyPhotos picker by delegating each request to
 * Glide, and is exposed as a single lazily created instance. The three load methods load
 * asynchronously into an ImageView. getCacheBitmap instead blocks and returns a Bitmap.
 */
package com.obvavex.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 描述:Glide图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops a second
     * instance when two threads pass the outer check together.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull String photoPath, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        // asBitmap decodes a single still frame, so an animated GIF shows without animation.
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull String imagePath, int maxWidth, int maxHeight) throws Exception {
        // submit(maxWidth, maxHeight).get() blocks the calling thread until Glide finishes. Glide
        // rejects get() on the main thread, and load failures propagate through the declared
        // Exception.
        return Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
