/*
 * Turns local image files into byte arrays. decodeFile reads only an image's dimensions first,
 * then decodes it with a subsampling factor chosen from those dimensions. loadByte decodes through
 * decodeFile and re-encodes the result as JPEG at quality 80. getGiftBytes copies a file's raw
 * bytes without decoding it. A single instance is built by the Singleton helper's create and
 * returned by get.
 */
package com.obvavex.base.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvavex.base.library.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class QiNiuManager {

    //创建单例
    private final static Singleton<QiNiuManager> gDefault = new Singleton<QiNiuManager>() {
        @Override
        protected QiNiuManager create() {
            return new QiNiuManager();
        }
    };

    //获取单例
    public static QiNiuManager get() {
        return gDefault.get();
    }

    private QiNiuManager() {
    }

    public Bitmap decodeFile(File f) {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; it does not
        // allocate the bitmap.
        BitmapFactory.decodeFile(f.getPath(), o);
        int w = o.outWidth;
        int h = o.outHeight;

        o.inJustDecodeBounds = false;
        int sImageSize = 1280;      // 图片宽高的最大值
        float sRatioMax = 3f;      // 图片宽/高，或高/宽的最大比例
        int max = Math.max(w, h);
        float ratio = (float) max / (float) Math.min(w, h);
        // Only large images with moderate proportions are subsampled. For 4000x3000, max is 4000
        // and ratio is 1.33, so inSampleSize = ceil(4000/1280) = 4. A 4000x1000 image has ratio 4,
        // so it is decoded at full size even though it exceeds 1280.
        if (max > sImageSize && ratio < sRatioMax){
            o.inSampleSize = (int)Math.ceil(max/(double)sImageSize);
        } else {
            o.inSampleSize = 1;
        }
        return BitmapFactory.decodeFile(f.getPath(), o);
    }

    public byte[] loadByte(File file){
        Bitmap bitmap = decodeFile(file);
        if (bitmap == null){
            return null;
        }

        ByteArrayOutputStream boas = null;
        try {
            boas = new ByteArrayOutputStream();
            // If compress returns false, the finally block still recycles the bitmap and the
            // method returns null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, boas))
                return boas.toByteArray();
        } finally {
            try {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (boas != null){
                    boas.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Reads in 1 KB chunks. On an IOException the bytes read so far are returned, possibly an
     * empty array, not null.
     */
    public byte[] getGiftBytes(File file) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = in.read(buff, 0, buff.length)) != -1) {
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputStream.toByteArray();
    }
}
