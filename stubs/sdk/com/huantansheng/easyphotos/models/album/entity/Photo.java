package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/** Stand-in for EasyPhotos' Photo: only the members this app calls. */
public class Photo {
    public String name;
    public Uri uri;
    public String path;
    /** Last-modified time, ms. */
    public long time;
    public int width;
    public int height;
    /** Bytes. */
    public long size;
    /** Ms; 0 for images. */
    public long duration;
    /** Mime type. */
    public String type;

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size,
                 long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }
}
