package com.huantansheng.easyphotos;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for EasyPhotos' album builder: only the members this app calls.
 * There is no picker UI: start() picks the newest matching files (by last-modified time) under
 * the public Pictures, DCIM and Movies folders, at most count of them, and answers at once.
 * Types: "image" = jpg/jpeg/png/webp, plus gif; "video" = mp4/3gp/mkv/webm; "gif" = gif. Gif files
 * are taken only after setGif(true). Sizes outside [minFileSize, maxFileSize] are left out. The
 * picker UI's settings do nothing.
 */
public class AlbumBuilder {
    private int count = 1;
    private String filterType = "image";
    private boolean gif;
    private long minFileSize;
    private long maxFileSize = Long.MAX_VALUE;

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** "image", "video" or "gif". */
    public AlbumBuilder filter(String type) {
        filterType = type;
        return this;
    }

    /** Shows gif files; without it no filter takes them. */
    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public AlbumBuilder setMinFileSize(long bytes) {
        minFileSize = bytes;
        return this;
    }

    public AlbumBuilder setMaxFileSize(long bytes) {
        maxFileSize = bytes;
        return this;
    }

    // Settings of the picker UI, which this stand-in doesn't have.

    public AlbumBuilder enableSystemCamera(boolean enable) {
        return this;
    }

    public AlbumBuilder isCrop(boolean crop) {
        return this;
    }

    public AlbumBuilder setAspectRatio(float x, float y) {
        return this;
    }

    public AlbumBuilder enableSingleCheckedBack(boolean enable) {
        return this;
    }

    public AlbumBuilder setSelectMutualExclusion(boolean exclusion) {
        return this;
    }

    public AlbumBuilder isCompress(boolean compress) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    /** Calls callback.onResult on the calling thread with the picked files (newest first). */
    public void start(SelectCallback callback) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<Photo> photos = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (photos.size() >= count) break;
            photos.add(toPhoto(file));
            paths.add(file.getAbsolutePath());
        }
        callback.onResult(photos, paths, false);
    }

    private void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (mimeType(child) != null && child.length() >= minFileSize
                    && child.length() <= maxFileSize) {
                out.add(child);
            }
        }
    }

    /** The mime type when the file fits the filter, else null. */
    private String mimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if ("video".equals(filterType)) {
            switch (ext) {
                case "mp4": return "video/mp4";
                case "3gp": return "video/3gpp";
                case "mkv": return "video/x-matroska";
                case "webm": return "video/webm";
                default: return null;
            }
        }
        if ("gif".equals(ext)) {
            return gif ? "image/gif" : null;
        }
        if ("gif".equals(filterType)) return null;
        switch (ext) {
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "webp": return "image/webp";
            default: return null;
        }
    }

    private Photo toPhoto(File file) {
        String type = mimeType(file);
        String path = file.getAbsolutePath();
        int width = 0;
        int height = 0;
        long duration = 0;
        if (type.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
            } catch (Exception e) {
                // an unreadable video keeps 0 for these
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        }
        return new Photo(file.getName(), Uri.fromFile(file), path, file.lastModified(), width, height,
                file.length(), duration, type);
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
