/*
 * Checks which media files Album's choosers hand to their callbacks. Each test writes files of
 * exact sizes into public storage folders through file(), each one newer than the one before.
 * Callbacks are read right after each call, so the choosers must answer within the call. Photos
 * must be at least 10240 bytes and come newest first. GIFs follow allowGif and the crop rule,
 * chooseGif takes GIFs from 10240 bytes up to 10 MiB, and with no current activity no callback
 * runs at all.
 */
package com.obvavex.album

import android.app.Activity
import android.os.Environment.*
import com.obvavex.TestSupport
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    /**
     * Counts the files made so far; each file's time is one second later than the previous one, so
     * creation order is age order.
     */
    private var count = 0

    @Before
    fun setUp() {
        TestSupport.reset()
        // A started activity is needed: the last test shows the choosers never call back once
        // Contexts.currentActivity is null.
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    /** A file of [size] bytes in a public folder, newer than the ones made before it. */
    private fun file(dir: String, name: String, size: Long) =
        File(getExternalStoragePublicDirectory(dir).apply { mkdirs() }, name).apply {
            // setLength gives the file exactly size bytes without writing any content, so the size
            // limits can be hit to the byte.
            RandomAccessFile(this, "rw").use { it.setLength(size) }
            // Times start at a fixed epoch-millisecond base and step by 1000 ms per file; for
            // example, the third file made gets 1_700_000_002_000.
            setLastModified(1_700_000_000_000L + 1000L * count++)
        }

    private fun photos(maxNum: Int, cropRatio: Float = -1f, allowGif: Boolean = true): List<String>? {
        var names: List<String>? = null
        // names stays null if the callback does not run during the call, because it is read right
        // after.
        Album.choosePhoto(maxNum, cropRatio, allowGif, Callback { list -> names = list?.map { File(it.path).name } })
        return names
    }

    @Test
    fun choosePhotoHandsTheNewestImagesOfAtLeast10KbToTheCallback() {
        val old = file(DIRECTORY_PICTURES, "old.jpg", 20_000)
        // 10_239 bytes is one under 10 KiB, so this file is dropped while new.png at exactly
        // 10_240 is kept. The mp4 is not a photo.
        file(DIRECTORY_DCIM, "small.png", 10_239)
        file(DIRECTORY_MOVIES, "clip.mp4", 50_000)
        val new = file(DIRECTORY_DCIM, "new.png", 10_240)
        var picked: List<AlbumFile>? = null
        Album.choosePhoto(maxNum = 9, callback = Callback { picked = it })
        assertEquals(listOf(new.path, old.path), picked!!.map { it.path })
    }

    @Test
    fun gifsOnlyWhenAllowedAndNeverWithCrop() {
        file(DIRECTORY_PICTURES, "a.jpg", 20_000)
        file(DIRECTORY_PICTURES, "b.jpg", 20_000)
        file(DIRECTORY_DCIM, "anim.gif", 30_000)
        // With maxNum 2 the two newest files come back, the GIF first because it was made last.
        assertEquals(listOf("anim.gif", "b.jpg"), photos(2))
        assertEquals(listOf("b.jpg", "a.jpg"), photos(2, allowGif = false))
        // Cropping (one photo, positive ratio) shows no GIFs; otherwise the ratio is ignored.
        assertEquals(listOf("b.jpg"), photos(1, 1.5f))
        // A ratio of 0 is not positive, so there is no crop and the GIF stays.
        assertEquals(listOf("anim.gif"), photos(1, 0f))
        assertEquals(listOf("anim.gif", "b.jpg"), photos(2, 1.5f))
    }

    @Test
    fun videosAndGifsBetween10KbAnd10MbAndNothingWithoutAnActivity() {
        // The value starts non-null, so the assert proves the callback ran and gave null when no
        // GIF exists.
        var gif: AlbumFile? = AlbumFile("none")
        Album.chooseGif(Callback { gif = it })
        assertNull(gif)
        val video = file(DIRECTORY_MOVIES, "clip.mp4", 5_000)
        file(DIRECTORY_PICTURES, "photo.jpg", 20_000)
        // Exactly 10 MiB is kept and one byte more is not; tiny.gif is under 10 KiB. huge and tiny
        // are newer than max.gif, so getting max.gif back shows they were filtered out, not just
        // sorted behind it.
        val fits = file(DIRECTORY_PICTURES, "max.gif", 10L * 1024 * 1024)
        file(DIRECTORY_DCIM, "huge.gif", 10L * 1024 * 1024 + 1)
        file(DIRECTORY_DCIM, "tiny.gif", 10_239)
        Album.chooseGif(Callback { gif = it })
        assertEquals(fits.path, gif!!.path)
        var videos: List<AlbumFile>? = null
        Album.chooseVideo(maxNum = 3, callback = Callback { videos = it })
        // The 5000-byte mp4 is returned, so the 10 KiB floor does not apply to videos.
        assertEquals(listOf(video.path), videos!!.map { it.path })

        Contexts.currentActivity = null
        var called = false
        Album.choosePhoto(callback = Callback { called = true })
        Album.chooseVideo(callback = Callback { called = true })
        Album.chooseGif(Callback { called = true })
        assertFalse(called)
    }
}
