/*
 * Gives app-owned files and saves bitmaps as PNG into the shared Pictures collection. getFile
 * builds a path under the external or internal app files area after making sure its folder exists.
 * saveSystemAlbum writes through MediaStore on Android 10 and later and to the public Pictures
 * directory before that. It then reports the outcome synchronously through its callback.
 */
package com.obvavex.base.util.file

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.CommUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    /**
     * A file named name in dirName: the app's external files dir when isPublic, else its internal
     * files dir. The folder is created; null when it cannot be.
     */
    fun getFile(name: String, dirName: String, isPublic: Boolean): File? {
        val context = Contexts.getContext()
        // getExternalFilesDir can return null when shared storage is unavailable; that null and a
        // folder that cannot be made both make this method return null.
        val dir = if (isPublic) context.getExternalFilesDir(dirName) else File(context.filesDir, dirName)
        if (dir == null || (!dir.exists() && !dir.mkdirs())) return null
        return File(dir, name)
    }

    /**
     * Saves bitmap as a PNG in the public Pictures folder, seen by the system album, and calls
     * back whether it worked.
     */
    fun saveSystemAlbum(bitmap: Bitmap, callback: (Boolean) -> Unit) {
        // The name comes from the current millisecond, so two saves in the same millisecond
        // produce the same name.
        val name = "IMG_${System.currentTimeMillis()}.png"
        val success = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) saveByMediaStore(bitmap, name)
            else saveToPictures(bitmap, name)
        } catch (e: IOException) {
            CommUtil.logE("FileUtil", "saveSystemAlbum failed: $e")
            false
        }
        callback(success)
    }

    private fun saveByMediaStore(bitmap: Bitmap, name: String): Boolean {
        val resolver = Contexts.getContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        // Deleting the row keeps a failed write from leaving an empty entry in the album.
        if (!saved) resolver.delete(uri, null, null)
        return saved
    }

    @Suppress("DEPRECATION")
    private fun saveToPictures(bitmap: Bitmap, name: String): Boolean {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!dir.exists() && !dir.mkdirs()) return false
        val file = File(dir, name)
        val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The scan registers the file with the media database so the album lists it; no completion
        // callback is used.
        if (saved) MediaScannerConnection.scanFile(Contexts.getContext(), arrayOf(file.absolutePath), arrayOf("image/png"), null)
        return saved
    }
}
