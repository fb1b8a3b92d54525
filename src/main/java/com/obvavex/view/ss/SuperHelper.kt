package com.obvavex.view.ss

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.obvavex.base.R

/**
 * Draws a view's background as a GradientDrawable (fill, corner, stroke) from the SuperHelper
 * attributes, and keeps its disabled state and background level.
 * The background is drawn only when a fill, stroke or corner attribute is given or a fill colour
 * is set later, so a layout's own android:background stays otherwise.
 */
class SuperHelper {

    /**
     * Implemented by the Super views. The state members (isSuperDisable, bgLevel, setColorNormal)
     * come from the Java interface SuperStateBridge.
     */
    interface Bridge : SuperStateBridge {
        val helper: SuperHelper?
    }

    var mTextMarquee = false
        private set

    private var view: View? = null
    private val drawable = GradientDrawable()
    private var drawBackground = false
    private var colorNormal: ColorStateList? = null
    private var colorDisable: Int? = null
    private var textColorDisable: Int? = null
    private var enabledTextColors: ColorStateList? = null
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var corner = 0f
    private var selected = false

    /**
     * Disabled: the fill is sColorDisable (the normal fill at half alpha when not given), the text
     * colour sTextColorDisable when given, and the view is not enabled, so it takes no clicks.
     */
    var isSuperDisable = false
        set(value) {
            field = value
            view?.let { view ->
                view.isEnabled = !value
                val textColor = textColorDisable
                if (view is TextView && textColor != null) {
                    if (value) {
                        if (enabledTextColors == null) enabledTextColors = view.textColors
                        view.setTextColor(textColor)
                    } else {
                        enabledTextColors?.let { view.setTextColor(it) }
                        enabledTextColors = null
                    }
                }
            }
            refresh()
        }

    /**
     * Level 0 draws the fill as it is; each level above 0 darkens it by a further 10% (pressed look).
     */
    var bgLevel = 0
        set(value) {
            field = value
            refresh()
        }

    fun parseAttrs(view: View, attrs: AttributeSet?) {
        this.view = view
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.SuperHelper)
        drawBackground = a.hasValue(R.styleable.SuperHelper_sColorNormal)
                || a.hasValue(R.styleable.SuperHelper_sColorDisable)
                || a.hasValue(R.styleable.SuperHelper_sStrokeColor)
                || a.hasValue(R.styleable.SuperHelper_sStrokeWidth)
                || a.hasValue(R.styleable.SuperHelper_sCorner)
        colorNormal = a.getColorStateList(R.styleable.SuperHelper_sColorNormal)
        if (a.hasValue(R.styleable.SuperHelper_sColorDisable)) {
            colorDisable = a.getColor(R.styleable.SuperHelper_sColorDisable, Color.TRANSPARENT)
        }
        if (a.hasValue(R.styleable.SuperHelper_sTextColorDisable)) {
            textColorDisable = a.getColor(R.styleable.SuperHelper_sTextColorDisable, Color.GRAY)
        }
        strokeColor = a.getColor(R.styleable.SuperHelper_sStrokeColor, Color.TRANSPARENT)
        strokeWidth = a.getDimensionPixelSize(R.styleable.SuperHelper_sStrokeWidth, 0)
        corner = a.getDimension(R.styleable.SuperHelper_sCorner, 0f)
        mTextMarquee = a.getBoolean(R.styleable.SuperHelper_sTextMarquee, false)
        val disable = a.getBoolean(R.styleable.SuperHelper_sSuperDisable, false)
        bgLevel = a.getInt(R.styleable.SuperHelper_sBgLevel, 0)
        a.recycle()

        if (mTextMarquee && view is TextView) {
            view.ellipsize = TextUtils.TruncateAt.MARQUEE
            view.setSingleLine(true)
            view.marqueeRepeatLimit = -1
        }
        // Rounded corners also clip the content (e.g. an image) to the background's outline.
        if (corner > 0) view.clipToOutline = true
        if (disable) isSuperDisable = true
        refresh()
    }

    /**
     * A selected view takes the state_selected colour of an sColorNormal selector.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
        refresh()
    }

    fun setColorNormal(color: Int) {
        colorNormal = ColorStateList.valueOf(color)
        drawBackground = true
        refresh()
    }

    private fun refresh() {
        val view = view ?: return
        if (!drawBackground) return
        val states = if (selected) intArrayOf(android.R.attr.state_selected) else intArrayOf()
        val normal = colorNormal?.let { it.getColorForState(states, it.defaultColor) } ?: Color.TRANSPARENT
        var color = if (isSuperDisable) {
            colorDisable ?: ColorUtils.setAlphaComponent(normal, Color.alpha(normal) / 2)
        } else normal
        if (bgLevel > 0) color = ColorUtils.blendARGB(color, Color.BLACK, minOf(1f, 0.1f * bgLevel))
        drawable.setColor(color)
        drawable.cornerRadius = corner
        drawable.setStroke(strokeWidth, strokeColor)
        if (view.background !== drawable) view.background = drawable
    }
}
