/*
 * Declares how an image engine loads photos, gifs and cached bitmaps.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Stand-in for EasyPhotos' ImageEngine: only the members this app calls. */
public interface ImageEngine {
    void loadPhoto(@NonNull Context context, @NonNull String photoPath, @NonNull ImageView imageView);

    void loadGifAsBitmap(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView);

    void loadGif(@NonNull Context context, @NonNull String gifPath, @NonNull ImageView imageView);

    Bitmap getCacheBitmap(@NonNull Context context, @NonNull String imagePath, int maxWidth, int maxHeight) throws Exception;
}
