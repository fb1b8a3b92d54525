package com.obvavex.base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapUtil {

    /**
     * Draws view into a bitmap of its size. With needMeasure, or when the view has no size yet,
     * it is first measured and laid out at its wrap size within the screen width.
     */
    fun getViewBitmap(view: View, needMeasure: Boolean): Bitmap {
        if (needMeasure || view.width <= 0 || view.height <= 0) {
            val screenWidth = view.resources.displayMetrics.widthPixels
            view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
