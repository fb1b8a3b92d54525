/*
 * An image view that hands itself and its XML attributes to its SuperHelper while it is being
 * built. With a null helper it stays a plain AppCompatImageView, and the Bridge state calls do
 * nothing.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView with the SuperHelper background (fill, corner, stroke).
 */
open class SuperImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : AppCompatImageView(context, attrs, defStyleAttr), SuperHelper.Bridge {

    init {
        helper?.parseAttrs(this, attrs)
    }
}
