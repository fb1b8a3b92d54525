/*
 * Covers four components using the app's files folder. It checks RecorderUtil's listener calls,
 * file location, timing and cleanup, and its failure path when MediaRecorder.prepare throws
 * through a shadow. It checks QiNiuManager's decode size rules and JPEG conversion. It checks
 * EventBus's per-id order, removal and main-thread rule.
 */
package com.obvavex.base

import android.graphics.Bitmap
import android.media.MediaRecorder
import com.obvavex.TestSupport
import com.obvavex.base.components.EventBus
import com.obvavex.base.components.QiNiuManager
import com.obvavex.base.components.RecorderUtil
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * A getter, so the files folder is read from the current application each time it is used.
     */
    private val dir: File get() = RuntimeEnvironment.getApplication().filesDir

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Logs each callback as a string in call order and keeps the last path passed to onStart or
     * onSuccess.
     */
    private class Listener : RecorderUtil.RecorderListener {
        val events = ArrayList<String>()
        var path = ""
        override fun onStart(mFilePath: String) { events += "start"; path = mFilePath }
        override fun onSuccess(time: Long, mFilePath: String) { events += "success $time"; path = mFilePath }
        override fun onFail() { events += "fail" }
        override fun onCancel() { events += "cancel" }
    }

    @Test
    fun recorderRecordsToAFileInTheAudioFolderStopsAndCancels() {
        val listener = Listener()
        val recorder = RecorderUtil(listener)
        // A cancel before any start adds no event, as the event lists below show, and leaves data
        // null.
        recorder.cancel()
        assertNull(recorder.data)
        recorder.start()
        val file = File(listener.path)
        assertEquals(File(dir, "audio"), file.parentFile)
        // Robolectric's recorder writes nothing: give the file what a recording would hold.
        file.writeBytes(byteArrayOf(1, 2, 3))
        // Waits over one second so the recorded time in whole seconds is at least 1.
        Thread.sleep(1100)
        recorder.stop()
        // onSuccess carries the elapsed milliseconds. The value is read back from the event so the
        // whole list can be compared exactly.
        val time = listener.events[1].removePrefix("success ").toLong()
        assertEquals(listOf("start", "success $time"), listener.events)
        assertEquals(file.path, listener.path)
        // timeInterval is the millisecond time divided by 1000; for example, 1105 ms gives 1.
        assertEquals(time / 1000, recorder.timeInterval)
        assertTrue(time >= 1100 && !recorder.isRecording)
        assertArrayEquals(byteArrayOf(1, 2, 3), recorder.data)

        recorder.start()
        val first = listener.path
        Thread.sleep(5)
        // A second start 5 ms after the first reports a new path.
        recorder.start()
        assertNotEquals(first, listener.path)
        File(listener.path).writeBytes(byteArrayOf(7))
        // The second cancel adds no event, and the cancelled recording's file is deleted.
        recorder.cancel()
        recorder.cancel()
        assertFalse(File(listener.path).exists() || recorder.isRecording)
        assertEquals(listOf("start", "start", "cancel"), listener.events.drop(2))
    }

    /** A microphone that is busy: prepare() fails. */
    @Implements(MediaRecorder::class)
    class BusyRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun prepare() {
            // Keeps each shadow instance so the test can read the failed recorder's state
            // afterwards.
            recorders += this
            throw java.io.IOException("busy")
        }
        /**
         * Lives in a companion object so the test can reach the shadows Robolectric creates; the
         * test that uses it clears it first.
         */
        companion object { val recorders = ArrayList<BusyRecorder>() }
    }

    @Test
    @Config(shadows = [BusyRecorder::class])
    fun recorderThatFailsToStartReportsFailAndReleasesTheMicrophone() {
        val listener = Listener()
        BusyRecorder.recorders.clear()
        RecorderUtil(listener).start()
        assertEquals(listOf("fail"), listener.events)
        // single() also requires exactly one recorder to have reached prepare, and the RELEASED
        // state shows it was released after the failure.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, BusyRecorder.recorders.single().state)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qiNiuSubsamplesLargeImagesAndGivesJpegBytes() {
        fun image(name: String, width: Int, height: Int) = File(dir, name).apply {
            val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(format, 90, it) }
        }
        val manager = QiNiuManager.get()
        // 4000x3000 comes back at 1000x750, a quarter on each side.
        val big = manager.decodeFile(image("big.jpg", 4000, 3000))
        assertEquals(1000 to 750, big.width to big.height)
        // A ratio of 3 or more is a long image; up to 1280 px is small: both at full size.
        assertEquals(3840, manager.decodeFile(image("long.jpg", 3840, 1280)).width)
        assertEquals(1280, manager.decodeFile(image("small.png", 1280, 960)).width)

        val bytes = manager.loadByte(image("photo.png", 200, 100))!!
        // FF D8 is the JPEG start marker, so a PNG input comes back as JPEG bytes.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
        // A file that is not an image gives null rather than an exception.
        assertNull(manager.loadByte(File(dir, "note.txt").apply { writeText("no image") }))
        val gif = File(dir, "a.gif").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // GIF bytes come back unchanged, checked over 3000 bytes of a repeating pattern.
        assertArrayEquals(gif.readBytes(), manager.getGiftBytes(gif))
    }

    @Test
    fun eventBusCallsObserversPerIdInOrderOnTheMainThreadOnly() {
        val bus = EventBus.get()
        val calls = ArrayList<String>()
        val a = EventBus.EventObserver { id, args -> calls += "a$id${args.toList()}" }
        val b = EventBus.EventObserver { id, _ -> calls += "b$id" }
        val id = EventBus.webReload
        // b is added twice yet called once and before a, so a repeated add is ignored and the
        // first add's order is kept.
        listOf(b, a, b).forEach { bus.addObserver(id, it) }
        bus.addObserver(EventBus.bindInvite, a)
        bus.post(id, "x", 1)
        // Only observers of webReload run; a is also registered for bindInvite and still runs
        // once, receiving the args in order.
        assertEquals(listOf("b$id", "a$id[x, 1]"), calls)
        bus.removeObserver(id, b)
        bus.removeObserver(id, listOf(a))
        bus.post(id)
        // After b and a are removed, the post calls nobody, so the count stays at 2.
        assertEquals(2, calls.size)
        // The id counts as observed until removeAllObserver.
        assertTrue(bus.hasObservers(id))
        bus.removeAllObserver(id)
        assertFalse(bus.hasObservers(id))

        val errors = ArrayList<String?>()
        // A background thread tries post, add and remove in turn; each throws a RuntimeException
        // whose message names the method, collected in order.
        Thread {
            listOf({ bus.post(id) }, { bus.addObserver(id, a) }, { bus.removeObserver(id, a) }).forEach {
                errors += try { it(); null } catch (e: RuntimeException) { e.message }
            }
        }.apply { start(); join() }
        assertEquals(listOf("postNotification", "addObserver", "removeObserver").map { "$it allowed only from MAIN thread" }, errors)
        // The add attempted from the other thread did not register.
        assertFalse(bus.hasObservers(id))
    }
}
