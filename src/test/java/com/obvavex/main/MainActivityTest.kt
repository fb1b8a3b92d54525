/*
 * Robolectric tests for MainActivity's tab host and its routing. Switching tabs keeps one fragment
 * per tab, and back asks before exiting. A SplashActivity.Box extra picks the start tab or a web
 * page, recreate keeps the shown tab, and PageRouter reaches the main page through HomeService.
 * Most tests start through open, which logs in and idles the main looper after setup. shownTab is
 * the common check: exactly one of the four fragments is visible, only its icon is selected and
 * currentTab agrees.
 */
package com.obvavex.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obvavex.TestSupport
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.model.Constants
import com.obvavex.base.module.PageRouter
import com.obvavex.base.module.service.HomeService
import com.obvavex.fund.DataFragment
import com.obvavex.main.module.HomeServiceImpl
import com.obvavex.user.PersonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * The index order home, earn, data, mine is what shownTab returns, and tests compare it with
     * MainActivity's tab constants.
     */
    private val pages = listOf(HomeFragment::class.java, EarnFragment::class.java, DataFragment::class.java, PersonFragment::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun box(to: Int, url: String = "") =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("objValue", SplashActivity.Box(to, url = url))

    private fun open(intent: Intent? = null): ActivityController<MainActivity> {
        TestSupport.login("13800002101")
        // idle runs posted work, so the tab chosen at start is shown before any check.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /** The tab whose fragment is shown, checking that only that one is shown and only its icon is selected. */
    private fun shownTab(main: MainActivity): Int {
        // A fragment counts as shown only if it exists and is not hidden; tabs never opened have
        // no fragment.
        val shown = pages.indices.filter { main.supportFragmentManager.findFragmentByTag(pages[it].name)?.isHidden == false }
        assertEquals(1, shown.size)
        val icons = with(main.binding) { listOf(mainTabHomeIcon, mainTabEarnIcon, mainTabDataIcon, mainTabMineIcon) }
        // Only the shown tab's icon may be selected.
        assertEquals(listOf(shown[0]), icons.indices.filter { icons[it].isSelected })
        assertEquals(shown[0], main.currentTab)
        return shown[0]
    }

    @Test
    fun tabsSwitchAndKeepTheirFragments() {
        val main = open().get()
        val fm = main.supportFragmentManager
        val tabs = with(main.binding) { listOf(mainTabHome, mainTabEarn, mainTabData, mainTabMine) }
        // Each tab is opened once in order, and its fragment is kept to compare identity later.
        val first = pages.map { page ->
            tabs[pages.indexOf(page)].performClick()
            idle()
            assertEquals(pages.indexOf(page), shownTab(main))
            fm.findFragmentByTag(page.name)!!.also { assertTrue(page.isInstance(it)) }
        }
        // A mixed order, ending with a click on the tab already shown, must switch without
        // creating new fragments.
        listOf(2, 0, 3, 1, 1).forEach { tab ->
            tabs[tab].performClick()
            idle()
            assertEquals(tab, shownTab(main))
        }
        // The same instances remain and there are only four fragments, so switching hides and
        // shows rather than replacing.
        pages.forEachIndexed { i, page -> assertSame(first[i], fm.findFragmentByTag(page.name)) }
        assertEquals(4, fm.fragments.size)
    }

    @Test
    fun backAsksBeforeExitAndOnlyYesFinishesEveryPage() {
        val main = open().get()
        // A second page over the main one checks that confirming exit finishes every page, not
        // only MainActivity.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        main.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("是否确定退出APP", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button closes the dialog and leaves both pages open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.isFinishing || web.isFinishing)

        main.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing && web.isFinishing)
    }

    @Test
    fun boxExtraOpensItsTabOrTheWebPageOverHome() {
        // Starting straight on the data tab never creates the home fragment.
        val controller = open(box(MainActivity.tabData))
        assertEquals(MainActivity.tabData, shownTab(controller.get()))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name))
        // A later intent (singleTask) switches the shown page.
        controller.newIntent(box(MainActivity.tabMine))
        idle()
        assertEquals(MainActivity.tabMine, shownTab(controller.get()))
        // Values outside the four tabs give home, at start and in a later intent.
        val outside = open(box(4))
        assertEquals(MainActivity.tabHome, shownTab(outside.get()))
        // Switching to data first means the later -1 intent has to switch back to home, not just
        // leave home shown.
        outside.get().binding.mainTabData.performClick()
        idle()
        outside.newIntent(box(-1))
        idle()
        assertEquals(MainActivity.tabHome, shownTab(outside.get()))

        val url = TestSupport.server.url() + "/agreement/user.html"
        // toWeb shows home, then starts WebViewActivity with the Box url under keyUrl.
        val web = Robolectric.buildActivity(MainActivity::class.java, box(MainActivity.toWeb, url)).setup().get()
        idle()
        assertEquals(MainActivity.tabHome, shownTab(web))
        val started = shadowOf(web).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra(WebViewActivity.keyUrl))
        // An action without its url opens nothing.
        val none = Robolectric.buildActivity(MainActivity::class.java, box(MainActivity.toWeb)).setup().get()
        assertNull(shadowOf(none).nextStartedActivity)
    }

    @Test
    fun recreateKeepsTheShownTab() {
        login("13800002102", bound = true)
        // A bound login lets the home tab fetch the invite state, which is awaited before tabs are
        // switched.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestSupport.waitUntil { Constants.inviteState }
        controller.get().binding.mainTabEarn.performClick()
        // The Earn tab and its pager pages are created before the switch to Mine, so recreate has
        // them to restore.
        until { (controller.get().supportFragmentManager.findFragmentByTag(EarnFragment::class.java.name) as? EarnFragment)?.getFragment(1)?.view != null }
        controller.get().binding.mainTabMine.performClick()
        idle()
        // Restored pages are dropped for new ones; answers to the dropped ones must not break the page.
        controller.recreate()
        val main = controller.get()
        // Waits until no dialog is showing, then sleeps and idles so late answers arrive before
        // the checks.
        TestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        Thread.sleep(300)
        idle()
        assertEquals(MainActivity.tabMine, shownTab(main))
        // Only one PersonFragment exists after recreate, so restored pages do not sit beside the
        // new ones.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is PersonFragment })
    }

    @Test
    fun pageRouterReachesTheMainPageThroughHomeService() {
        // HomeService resolves to the main module's implementation, which is what PageRouter goes
        // through.
        assertTrue(HomeService.getInstance() is HomeServiceImpl)
        // With no MainActivity open this is false; after open it becomes true.
        assertFalse(PageRouter.isMainPageFirst())
        val controller = open()
        val main = controller.get()
        assertTrue(PageRouter.isMainPageFirst())

        PageRouter.switchMainPage(MainActivity.tabData)
        idle()
        assertEquals(MainActivity.tabData, shownTab(main))

        // From a page over the main one: that page closes and the main page switches.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Pausing MainActivity makes it no longer first, as when another page is on top.
        controller.pause()
        assertFalse(PageRouter.isMainPageFirst())
        PageRouter.switchMainPage(MainActivity.tabMine)
        idle()
        // switchMainPage finishes the page on top and switches the tab.
        assertTrue(web.isFinishing)
        assertEquals(MainActivity.tabMine, shownTab(main))
        controller.resume()

        // Back to home from another page: MainActivity gets Box(0) without a new task.
        PageRouter.openMainPageToHome(web)
        val intent = shadowOf(web).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The intent is started from the web page without FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // Delivering it through newIntent to the running activity shows home.
        controller.newIntent(intent)
        idle()
        assertEquals(MainActivity.tabHome, shownTab(main))
    }
}
