/*
 * Robolectric tests of SuperTextView built from attribute sets. They cover the background
 * GradientDrawable's fill and corner, the disabled state with its colours, bgLevel darkening, and
 * marquee focus and selection.
 */
package com.obvavex.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.TextUtils
import androidx.core.graphics.ColorUtils
import com.obvavex.TestSupport
import com.obvavex.base.R
import com.obvavex.view.ss.SuperTextView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperTextViewTest {
    private lateinit var activity: Activity
    /**
     * Same colour as the "#FF2060A0" attribute. toInt keeps the bits, giving a negative Int
     * because the Long is above Int.MAX_VALUE.
     */
    private val blue = 0xFF2060A0.toInt()

    @Before
    fun setUp() {
        TestSupport.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Each pair is an attribute id and its value as written in XML.
     */
    private fun view(vararg attrs: Pair<Int, String>): SuperTextView {
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        return SuperTextView(activity, set)
    }

    /**
     * Throws if the background is not a GradientDrawable or has no solid colour.
     */
    private val SuperTextView.fill get() = (background as GradientDrawable).color!!.defaultColor

    @Test
    fun normalColourDisabledStateAndBgLevel() {
        val view = view(R.attr.sColorNormal to "#FF2060A0", R.attr.sCorner to "8px", R.attr.sTextColorDisable to "#FF999999")
        view.setTextColor(Color.BLACK)
        assertEquals(blue, view.fill)
        assertEquals(8f, (view.background as GradientDrawable).cornerRadius)

        view.isSuperDisable = true
        assertFalse(view.isEnabled)
        // With no sColorDisable set, the disabled fill is the normal colour at alpha 127:
        // 0xFF2060A0 becomes 0x7F2060A0.
        assertEquals(ColorUtils.setAlphaComponent(blue, 127), view.fill)
        assertEquals(0xFF999999.toInt(), view.currentTextColor)
        view.isSuperDisable = false
        assertTrue(view.isEnabled)
        assertEquals(blue, view.fill)
        assertEquals(Color.BLACK, view.currentTextColor)

        view.bgLevel = 2
        // Level 2 is expected to blend 0.2 of the way toward black.
        assertEquals(ColorUtils.blendARGB(blue, Color.BLACK, 0.2f), view.fill)

        // sSuperDisable set in XML disables the view at construction and uses sColorDisable
        // instead of the half-alpha fill.
        val disabled = view(R.attr.sColorNormal to "#FF2060A0", R.attr.sColorDisable to "#FFCCCCCC", R.attr.sSuperDisable to "true")
        assertFalse(disabled.isEnabled)
        assertEquals(0xFFCCCCCC.toInt(), disabled.fill)
        // Without any fill, stroke or corner attribute the background is left alone.
        assertNull(view().background)
    }

    @Test
    fun marqueeKeepsFocusAndSelectsAfterNewText() {
        val marquee = view(R.attr.sTextMarquee to "true")
        val plain = view()
        activity.setContentView(marquee)
        activity.addContentView(plain, marquee.layoutParams)
        assertTrue(marquee.isFocused)
        assertFalse(plain.isFocused)
        assertEquals(TextUtils.TruncateAt.MARQUEE, marquee.ellipsize)

        // Selection is applied only after the looper runs. Blank text such as " " leaves the
        // marquee unselected, and the plain view never gets selected.
        marquee.text = " "
        plain.text = "标题"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(marquee.isSelected)
        assertFalse(plain.isSelected)
        marquee.text = "滚动的标题"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(marquee.isSelected)
    }
}
