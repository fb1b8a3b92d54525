/*
 * Runs view animations: changeSize linearly interpolates layout width and height from a 0-to-1
 * fraction, touching only dimensions whose start and end differ, and scale drives scaleX and
 * scaleY together through keyframes.
 */
package com.obvavex.base.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener
import com.obvavex.base.library.Callback

object AnimationUtil {

    fun changeSize(view : View, fromW: Int = 0, toW: Int = 0, fromH : Int = 0, toH: Int = 0, duration : Long = 500, delay : Long = 0, callback : Callback<Boolean>? = null) {
        val va = ValueAnimator.ofFloat(0f, 1f)
        va.duration = duration
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animation ->
            val cVal = animation.animatedValue as Float
            if (fromW != toW) {
                // Example: fromW 100, toW 300 at fraction 0.5 gives width 200; the value is
                // truncated by toInt.
                view.layoutParams.width = (fromW + (toW - fromW) * cVal).toInt()
            }
            if (fromH != toH) {
                view.layoutParams.height = (fromH + (toH - fromH) * cVal).toInt()
            }
            // Changing layoutParams does not resize the view until a layout pass is requested.
            view.requestLayout()
        }
        if (callback != null) {
            // report whether the animation ran to its end or was cancelled (a cancel also ends it)
            var cancelled = false
            va.addListener(
                onEnd = { if (!cancelled) callback.callback(true) },
                onCancel = { cancelled = true; callback.callback(false) }
            )
        }
        va.start()
    }

    fun scale(view : View, values : FloatArray, duration: Long = 600) {
        // The same values array drives both axes, so the view scales uniformly; each value is a
        // keyframe.
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", *values), PropertyValuesHolder.ofFloat("scaleY", *values)).setDuration(duration).start()
    }

}
