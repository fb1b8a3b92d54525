/*
 * Robolectric tests for the Home tab of MainActivity, plus the helpers until, login and row that
 * the other main tests in this package share. A test logs in and builds MainActivity, then reads
 * the Douyin (tab 0) and Kuaishou (tab 1) recommend lists from HomeFragment's pager. The tests
 * cover invite binding before the lists load, paging, pull-to-refresh, search by name, and the Go
 * flow. Go creates a promotion, opens the Kuaishou mini-program and reloads only that platform's
 * Earn list. Every wait goes through until, so the main looper runs frames between checks and the
 * lists can lay out rows.
 */
package com.obvavex.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvavex.TestSupport
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.BaseResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Waits as TestSupport.waitUntil does, also running frames (layout of the lists in the pagers). */
internal fun until(done: () -> Boolean) =
    TestSupport.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

/** Logs [mobile] in; with [bound] also binds the invite code BM2023. */
internal fun login(mobile: String, bound: Boolean) {
    TestSupport.login(mobile)
    // An unbound login stops here, so HomeFragment shows the invite form that
    // inviteCodeBindsAndLoadsTheLists needs.
    if (!bound) return
    var done = false
    // BM2023 is the code that the invite test shows being accepted. done is set on any response,
    // whatever its result, and tests then wait on Constants.inviteState.
    ServerApi.bindInvite("BM2023", object : ResultObserver<BaseResult>() {
        override fun onResponse(result: BaseResult) { done = true }
    })
    TestSupport.waitUntil { done }
}

/**
 * The row at position must already be bound or the !! throws, so callers first wait on
 * findViewHolderForAdapterPosition.
 */
internal fun row(rv: RecyclerView, position: Int, id: Int): TextView =
    rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Before
    fun setUp() = TestSupport.reset()

    private fun openMain(mobile: String, bound: Boolean): MainActivity {
        login(mobile, bound)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment

    private fun list(home: HomeFragment, tab: Int): RecyclerView = home.getFragment(tab).requireView().findViewById(R.id.rcRecommend)

    // Returning -1 while no adapter is attached tells a list that has not loaded apart from an
    // empty one.
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: -1

    private fun refresh(page: View) {
        val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling its
        // onRefresh directly runs the page's refresh without a swipe gesture.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun inviteCodeBindsAndLoadsTheLists() {
        val home = home(openMain("13800002201", bound = false))
        val invite = home.binding.ll1
        // With no bound code, the invite form shows and inviteState stays false.
        until { invite.llInvite.visibility == View.VISIBLE }
        assertFalse(Constants.inviteState)
        until { home.getFragment(1).view != null }
        // The Douyin list has no adapter until an invite is bound.
        assertNull(list(home, 0).adapter)

        // An empty code gets its toast at once, with no wait on the server.
        invite.tvBindInvite.performClick()
        assertEquals("请输入邀请码后提交", ShadowToast.getTextOfLatestToast())
        invite.etCode.setText("XX0000")
        invite.tvBindInvite.performClick()
        // An unknown code comes back as an error toast and leaves the form shown.
        until { ShadowToast.getTextOfLatestToast() == "邀请码不存在" }
        assertEquals(View.VISIBLE, invite.llInvite.visibility)
        assertFalse(Constants.inviteState)

        invite.etCode.setText("BM2023")
        invite.tvBindInvite.performClick()
        // A valid code loads both lists: 10 Douyin items, one full page, and 4 Kuaishou items.
        until { count(list(home, 0)) == 10 && count(list(home, 1)) == 4 }
        assertTrue(Constants.inviteState)
        assertEquals(View.GONE, invite.llInvite.visibility)
    }

    @Test
    fun listsPageRefreshAndSearchByName() {
        val home = home(openMain("13800002202", bound = true))
        until { Constants.inviteState && count(list(home, 0)) == 10 && count(list(home, 1)) == 4 }
        assertEquals(View.GONE, home.binding.ll1.llInvite.visibility)
        val douyin = list(home, 0)
        // Scrolling to the tenth row loads page two, which brings the Douyin list to 12.
        douyin.scrollToPosition(9)
        until { count(douyin) == 12 }
        // The next page is empty: the list stays as it is.
        douyin.scrollToPosition(11)
        until { douyin.findViewHolderForAdapterPosition(11) != null }
        assertEquals(12, count(douyin))

        // Refresh drops the later pages and reloads the first 10.
        refresh(home.getFragment(0).requireView())
        until { count(douyin) == 10 }

        home.binding.etSearch.setText("重生")
        home.binding.btnSearch.performClick()
        // Search filters both lists by name: 4 Douyin items and 1 Kuaishou item match.
        until { count(douyin) == 4 && count(list(home, 1)) == 1 }
        (0 until 4).forEach {
            // Each row is scrolled into view and bound before its name is read.
            douyin.scrollToPosition(it)
            until { douyin.findViewHolderForAdapterPosition(it) != null }
            assertTrue(row(douyin, it, R.id.tvName).text.contains("重生"))
        }
    }

    @Test
    fun goCreatesThePromotionBumpsTheCountAndReloadsThatPlatformsEarnList() {
        val main = openMain("13800002203", bound = true)
        val home = home(main)
        until { count(list(home, 1)) == 4 }
        main.binding.mainTabEarn.performClick()
        until { main.supportFragmentManager.findFragmentByTag(EarnFragment::class.java.name) != null }
        val earn = main.supportFragmentManager.findFragmentByTag(EarnFragment::class.java.name) as EarnFragment
        // The Earn tab is opened first, so its Kuaishou list exists and starts empty; the reload
        // after Go is checked against that.
        until { earn.getFragment(1).view?.findViewById<View>(R.id.llEmpty)?.visibility == View.VISIBLE }
        main.binding.mainTabHome.performClick()

        val kuaishou = list(home, 1)
        until { kuaishou.findViewHolderForAdapterPosition(0) != null }
        // The title and count are read before Go so they can be compared afterwards.
        val title = row(kuaishou, 0, R.id.tvName).text.toString()
        val number = row(kuaishou, 0, R.id.tvNumber)
        val before = number.text.toString().toInt()
        row(kuaishou, 0, R.id.tvGo).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<TextView>(R.id.tvName).text.toString()
        // The dialog proposes a promotion name made of the title followed by ten digits and three
        // lowercase letters.
        assertTrue(name, Regex(Regex.escape(title) + "\\d{10}[a-z]{3}").matches(name))
        dialog.findViewById<TextView>(R.id.tvOk).performClick()
        until { !dialog.isShowing }
        // After confirming, the count on the same row goes up by one.
        assertEquals((before + 1).toString(), number.text.toString())

        // goSkip opened the Kuaishou mini-program with the escaped page path.
        val uri = shadowOf(main).nextStartedActivity.data.toString()
        assertTrue(uri, uri.startsWith("kwai://miniapp?&appId=ks671234567890123456&path=pages%2Ftheater%2Findex%3FcompilationsId%3D"))
        // %26 is the escaped & before sourceFrom, which shows that the whole page path is
        // URL-encoded.
        assertTrue(uri, uri.endsWith("%26sourceFrom%3DAPP_ANDROID"))

        // Only the Kuaishou Earn list reloads, showing the new promotion.
        val earnKs = earn.getFragment(1).requireView()
        until { count(earnKs.findViewById(R.id.rcRecommend)) == 1 }
        assertEquals(View.GONE, earnKs.findViewById<View>(R.id.llEmpty).visibility)
        // The Douyin Earn page is untouched and still shows its empty view.
        assertEquals(View.VISIBLE, earn.getFragment(0).requireView().findViewById<View>(R.id.llEmpty).visibility)
    }
}
