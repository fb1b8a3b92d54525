/*
 * Tests shared views and helpers on a plain activity with the choreographer paused, so animations
 * move only when idle() advances the looper clock. It covers when CurveAnimTextView keeps
 * redrawing and how AnimationUtil.changeSize and scale step size and scale. It also checks the end
 * or cancel report, TitleView's title and back button, and the resource names DrawableProvider
 * looks up.
 */
package com.obvavex.base

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.obvavex.TestSupport
import com.obvavex.base.components.DrawableProvider
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.AnimationUtil
import com.obvavex.base.view.TitleView
import com.obvavex.base.view.text.CurveAnimTextView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class BaseViewsTest {
    /**
     * A new activity comes from setUp for each test, and each test sets its own content view on
     * it.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestSupport.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Animation frames follow the looper's clock.
        ShadowChoreographer.setPaused(true)
    }

    /** Advances the main looper's clock in frame-sized steps. */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { ShadowLooper.idleMainLooper(10, MILLISECONDS) }

    @Test
    fun curveTextAnimatesItsXmlTextOnlyWhenVisible() {
        // animText comes from XML attributes, and blank below is built without it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.animText, "热门短剧").build()
        val view = CurveAnimTextView(activity, attrs)
        val blank = CurveAnimTextView(activity)
        activity.setContentView(view)
        // Clears the invalidated flag, runs 100 ms of frames and reports whether the view asked to
        // redraw, which is the sign its animation is running.
        fun animating(view: View): Boolean {
            shadowOf(view).clearWasInvalidated()
            idle(100)
            return shadowOf(view).wasInvalidated()
        }
        view.start()
        assertTrue(animating(view))
        view.stop()
        assertFalse(animating(view))
        view.visibility = View.INVISIBLE
        view.start()
        assertFalse(animating(view))
        view.visibility = View.VISIBLE
        view.start()
        // Becoming GONE after start also stops the redraws, not only the visibility seen at start
        // time.
        view.visibility = View.GONE
        assertFalse(animating(view))
        // Without animText the view does not redraw, even after start.
        blank.start()
        assertFalse(animating(blank))
    }

    @Test
    fun changeSizeInterpolatesAndReportsEndOrCancel() {
        val view = View(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 40) }
        val results = ArrayList<Boolean>()
        // Width goes from 100 to 300 over 500 ms while height stays 40. The callback receives true
        // when the animation ends and false when it is cancelled.
        AnimationUtil.changeSize(view, 100, 300, 40, 40, 500, callback = Callback { results += it })
        idle(250)
        // At 250 of 500 ms a linear change would give 200; the 180..220 range leaves room for the
        // interpolator and frame steps.
        assertTrue("${view.layoutParams.width}", view.layoutParams.width in 180..220)
        assertEquals(40, view.layoutParams.height)
        idle(300)
        assertEquals(300, view.layoutParams.width)
        assertEquals(listOf(true), results)

        AnimationUtil.changeSize(view, 300, 300, 40, 100, 500, callback = Callback { results += it })
        idle(200)
        // Cancel it as a page going away would.
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val callbacks = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }
        (callbacks.get(handler) as List<*>).filterIsInstance<ValueAnimator>().forEach { it.cancel() }
        // Waiting past the original end shows that no end report follows the cancel.
        idle(600)
        assertEquals(listOf(true, false), results)
        // The height stopped strictly between its start of 40 and its target of 100.
        assertTrue("${view.layoutParams.height}", view.layoutParams.height in 41..99)

        // At 320 ms the scale is within 0.03 of the 1.2 peak, X and Y stay equal, and after 720 ms
        // in total it is back at exactly 1.
        AnimationUtil.scale(view, floatArrayOf(1f, 1.2f, 1f))
        idle(320)
        assertEquals(1.2f, view.scaleX, 0.03f)
        assertEquals(view.scaleX, view.scaleY, 0f)
        idle(400)
        assertEquals(1f, view.scaleX, 0f)
    }

    @Test
    fun titleViewShowsItsTitleAndBackFinishesThePage() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "提现").build()
        // The wrapper applies AppTheme on top of the plain activity for this view only.
        val title = TitleView(ContextThemeWrapper(activity, R.style.AppTheme), attrs)
        activity.setContentView(title)
        assertEquals("提现", title.findViewById<TextView>(R.id.tvTitleText)!!.text.toString())
        title.findViewById<View>(R.id.btnTitleBack)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawablesAreLookedUpByTheBuiltNames() {
        val app = activity.application
        val names = ArrayList<String>()
        // Records each getIdentifier call as type:name and then does the real lookup, so the test
        // sees exactly the names DrawableProvider builds.
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getIdentifier(name: String, defType: String?, defPackage: String?): Int {
                names += "$defType:$name"
                return super.getIdentifier(name, defType, defPackage)
            }
        }
        // Contexts.context is swapped so DrawableProvider's lookups go through the recording
        // resources.
        Contexts.context = object : ContextWrapper(app) {
            override fun getResources() = resources
        }
        val ids = listOf(DrawableProvider.getChatBubbleDrawableId(3, true, true), DrawableProvider.getChatBubbleDrawableId(3, false, false),
            DrawableProvider.getChatBubbleDefaultDrawableId(false, true), DrawableProvider.getEmoticonCatDrawableId("smile"))
        // For example, bubble 3 with (true, true) looks up ic_shop_product_3_left_p and with
        // (false, false) ic_shop_product_3_right. The default bubble with (false, true) looks up
        // ic_shop_product_d2_right_p.
        assertEquals(listOf("ic_shop_product_3_left_p", "ic_shop_product_3_right", "ic_shop_product_d2_right_p", "emoticon_cat_smile")
            .map { "drawable:$it" }, names)
        // None of these drawables exists.
        assertEquals(List(4) { 0 }, ids)
    }
}
