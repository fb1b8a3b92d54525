package com.obvavex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the default test run): starts the stand-in server,
 * stores its address as the app's server setting, starts LoveApp and the manifest's launcher
 * activity as Robolectric does, follows the pages it opens and prints the page reached and its texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        TestSupport.useStubServer()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        println("Server: ${TestSupport.server.url()}, application: ${app.javaClass.name}, launcher: ${info.name}")
        var intent: Intent? = launcher.setClassName(app, info.name)
        var page: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            page = Robolectric.buildActivity(type, intent).setup().get()
            TestSupport.waitUntil(2000) { true }
            intent = shadowOf(page).nextStartedActivity
        }
        println("Page reached: ${page!!.javaClass.name}")
        texts(page.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
