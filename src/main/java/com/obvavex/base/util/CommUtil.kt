package com.obvavex.base.util

import android.os.CountDownTimer
import android.util.Log
import com.obvavex.base.app.AppProxy
import kotlin.math.roundToLong

object CommUtil {
    private const val TAG = "CommUtil"

    /** Fen to yuan: 1234 fen gives 12.34. */
    fun getYuan(fen: Double): Double = fen / 100

    /** The number in text, or 0 when it is not one. */
    fun parseInt(text: String): Int = text.trim().toIntOrNull() ?: 0

    fun logTest(msg: String) {
        Log.d(TAG, msg)
    }

    fun logE(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /** Runs block on the main thread after delayMs. */
    fun runOnUIThread(delayMs: Long = 0, block: () -> Unit) {
        AppProxy.appHandler.postDelayed({ block() }, delayMs)
    }

    /**
     * Calls back tick = 1, 2 .. times, one every intervalMs, the last one when the timer ends.
     * The returned timer is already started; cancel() stops it.
     */
    fun runTimer(intervalMs: Long, times: Int, callback: (Int) -> Unit): CountDownTimer {
        return object : CountDownTimer(intervalMs * times, intervalMs) {
            override fun onTick(millisUntilFinished: Long) {
                // The first onTick comes at once, with the whole time left, and is not a tick.
                val tick = times - (millisUntilFinished.toDouble() / intervalMs).roundToLong().toInt()
                if (tick in 1 until times) callback(tick)
            }

            override fun onFinish() {
                callback(times)
            }
        }.start()
    }
}
