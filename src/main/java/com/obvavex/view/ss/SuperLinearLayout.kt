/*
 * A linear layout whose init passes itself and its attributes to SuperHelper.parseAttrs. If the
 * helper is null, nothing is drawn and the Bridge state calls are ignored.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout with the SuperHelper background (fill, corner, stroke).
 */
open class SuperLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : LinearLayout(context, attrs, defStyleAttr), SuperHelper.Bridge {

    init {
        helper?.parseAttrs(this, attrs)
    }
}
