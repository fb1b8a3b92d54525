/*
 * Opens the EasyPhotos picker from the current activity to select images, videos or a single GIF,
 * and returns the picks as AlbumFile objects. Each method sets its own filter, count and size
 * limits on the picker and turns off compression and the puzzle and clean menus. Each then maps
 * the returned Photo list through convert before calling the callback. If no activity is current,
 * the method returns without ever calling the callback.
 */
package com.obvavex.album

import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts

object Album {
    /**
     * 选择图片
     * @param maxNum 最大数量
     * @param cropRatio 裁剪比例，maxNum等于1此配置才生效。小于0不裁剪
     * @param callback 结果回调
     */
    fun choosePhoto(
        maxNum: Int = 1,
        cropRatio: Float = -1f,
        allowGif: Boolean = true,
        callback: Callback<List<AlbumFile>>,
    ) {
        val activity = Contexts.getCurrentActivity() ?: return
        EasyPhotos.createAlbum(
            activity,
            true,
            GlideEngine.getInstance(),
        ).apply {
            //设置是否使用系统的相机
            enableSystemCamera(true)
            setCount(maxNum)
            // Cropping needs both a single pick and a positive ratio. For example, maxNum = 1 with
            // cropRatio = 1.5f gives a 1.5:1 crop, while maxNum = 3 or the default -1f skips this
            // branch.
            if (maxNum == 1 && cropRatio > 0) {
                // 开启裁切
                isCrop(true)
                setAspectRatio(cropRatio, 1f)
                enableSingleCheckedBack(true)

                // 只图片过滤
                filter("image")
            } else {
                // 支持单独显示GIF图
                setGif(allowGif)
                // 只图片过滤
                filter("image")
                setSelectMutualExclusion(true)
            }
            // 最小文件大小
            setMinFileSize(10240)
            isCompress(false)
            setPuzzleMenu(false)
            setCleanMenu(false)
        }.start(object : SelectCallback() {
            override fun onResult(
                photos: ArrayList<Photo>?,
                paths: ArrayList<String>?,
                isOriginal: Boolean,
            ) {
                // If photos is null, the callback gets null rather than an empty list.
                callback.onResult(photos?.map { it.convert() })
            }
        })
    }

    /**
     * 选择视频
     * @param maxNum 最大数量
     * @param hasCamera 是否使用相机
     * @param callback 结果回调
     */
    fun chooseVideo(
        maxNum: Int = 1,
        hasCamera: Boolean = true,
        callback: Callback<List<AlbumFile>>,
    ) {
        val activity = Contexts.getCurrentActivity() ?: return
        EasyPhotos.createAlbum(
            activity,
            hasCamera,
            GlideEngine.getInstance(),
        ).apply {
            // Unlike choosePhoto, the camera entry follows hasCamera and no minimum file size is
            // set.
            enableSingleCheckedBack(maxNum == 1)
            setCount(maxNum)
            // 只视频过滤
            filter("video")
            isCompress(false)
            setPuzzleMenu(false)
            setCleanMenu(false)
        }.start(object : SelectCallback() {
            override fun onResult(
                photos: ArrayList<Photo>?,
                paths: ArrayList<String>?,
                isOriginal: Boolean,
            ) {
                callback.onResult(photos?.map { it.convert() })
            }
        })
    }

    /**
     * Uses a picker without a camera, limited to one GIF sized from 10240 to 10485760 as counted
     * by the library. The callback gets the first selected file converted, or null if nothing
     * comes back.
     */
    fun chooseGif(callback: Callback<AlbumFile>) {
        val activity = Contexts.getCurrentActivity() ?: return
        EasyPhotos.createAlbum(
            activity,
            false,
            GlideEngine.getInstance(),
        ).apply {
            enableSingleCheckedBack(true)
            setCount(1)
            setGif(true)
            // 只动图过滤
            filter("gif")
            // 最小文件大小
            setMinFileSize(10 * 1024)
            // 最大文件大小
            setMaxFileSize(10 * 1024 * 1024)
            isCompress(false)
            setPuzzleMenu(false)
            setCleanMenu(false)
        }.start(object : SelectCallback() {
            override fun onResult(
                photos: ArrayList<Photo>?,
                paths: ArrayList<String>?,
                isOriginal: Boolean,
            ) {
                val photo = photos?.firstOrNull()
                val file = photo?.convert()
                callback.onResult(file)
            }
        })
    }
}
