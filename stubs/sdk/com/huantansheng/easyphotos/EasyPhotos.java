package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** Stand-in for EasyPhotos' entry class: only the members this app calls. */
public class EasyPhotos {
    /** Without a picker UI the activity, camera switch and image engine go unused. */
    public static AlbumBuilder createAlbum(Activity activity, boolean hasCamera, ImageEngine imageEngine) {
        return new AlbumBuilder();
    }
}
