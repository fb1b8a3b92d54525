/*
 * Robolectric tests for the Earn tab of the main page. Each test first seeds promotions through
 * MainApi after a bound login, and only then builds MainActivity, so the lists load what was
 * created. It then switches to the Earn tab and drives the Douyin list (pager page 0) and the
 * Kuaishou list (page 1). Every load is asynchronous, so each check waits through until or
 * TestSupport.waitUntil instead of reading at once. The Douyin share is followed through
 * DouYinEntryActivity back to MainActivity, and the Kuaishou Go is checked when no app can open
 * its link.
 */
package com.obvavex.main

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.obvavex.TestSupport
import com.obvavex.banma.douyinpi.DouYinEntryActivity
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.EarnItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EarnFragmentTest {
    @Before
    fun setUp() = TestSupport.reset()

    /** Logs in bound and generates one promotion per title through MainApi. */
    private fun user(mobile: String, douyin: Boolean, vararg titles: String) {
        // Binding happens before any promotion is created, and it also lets openEarn wait on
        // Constants.inviteState.
        login(mobile, bound = true)
        titles.forEach { title ->
            var done = false
            // The second argument goes with the platform, 101 for Douyin and 201 for Kuaishou; the
            // share test later expects compilationsId=101 in the mini-program url.
            MainApi.createEarn(douyin, if (douyin) 101 else 201, title, object : ResultObserver<SimpleResult<EarnItemEntity>>() {
                override fun onResponse(result: SimpleResult<EarnItemEntity>) { done = true }
            })
            // Each create waits for its answer before the next starts, so creation order follows
            // the order of titles; the paging test relies on batch11 being the newest.
            TestSupport.waitUntil { done }
        }
    }

    /** The main page switched to the Earn tab once the home tab has fetched the invite state. */
    private fun openEarn(): Pair<MainActivity, EarnFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is switched only once Constants.inviteState is true, so the Earn tab does not
        // open before the home tab has its answer.
        until { Constants.inviteState }
        main.binding.mainTabEarn.performClick()
        until { main.supportFragmentManager.findFragmentByTag(EarnFragment::class.java.name) != null }
        val earn = main.supportFragmentManager.findFragmentByTag(EarnFragment::class.java.name) as EarnFragment
        // Waiting for the second page's view means the Kuaishou page has been created before tests
        // call requireView on it.
        until { earn.getFragment(1).view != null }
        return main to earn
    }

    /**
     * Tab 0 is the Douyin page and tab 1 the Kuaishou page; requireView throws if that page has no
     * view yet.
     */
    private fun list(earn: EarnFragment, tab: Int): RecyclerView = earn.getFragment(tab).requireView().findViewById(R.id.rcRecommend)

    private fun goFirstRow(rv: RecyclerView) {
        // row dereferences the view holder with !!, so the first row must be bound before its tvGo
        // is clicked.
        until { rv.findViewHolderForAdapterPosition(0) != null }
        row(rv, 0, R.id.tvGo).performClick()
    }

    @Test
    fun promotionsLoadNewestFirstWithLastIdPaging() {
        // Twelve promotions, batch0 to batch11. With a page of 10, the first load shows batch11
        // down to batch2, and scrolling to the end fetches the last two by last id.
        user("13800002301", true, *Array(12) { "batch$it" })
        val (_, earn) = openEarn()
        val douyin = list(earn, 0)
        until { douyin.adapter?.itemCount == 10 }
        assertEquals("batch11", row(douyin, 0, R.id.tvTitle).text.toString())
        // Scrolling to the last loaded row asks for the next page.
        douyin.scrollToPosition(9)
        until { douyin.adapter?.itemCount == 12 }
        douyin.scrollToPosition(11)
        until { douyin.findViewHolderForAdapterPosition(11) != null }
        // batch0 at position 11 shows that the second page went on from the last id, with no row
        // repeated or skipped.
        assertEquals("batch0", row(douyin, 11, R.id.tvTitle).text.toString())
        assertEquals(View.GONE, earn.getFragment(0).requireView().findViewById<View>(R.id.llEmpty).visibility)
        // No Kuaishou promotions: the empty view.
        until { earn.getFragment(1).requireView().findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE }
        assertEquals(0, list(earn, 1).adapter!!.itemCount)
    }

    @Test
    fun douyinGoSharesTheNewestVideoWithTheMiniProgramCard() {
        user("13800002302", true, "share")
        val (main, earn) = openEarn()
        val douyin = list(earn, 0)
        until { douyin.adapter?.itemCount == 1 }
        // Cleared so that only shares made in this test are seen.
        DouYinOpenApi.lastShared = null
        // No video in the album: nothing is shared.
        goFirstRow(douyin)
        assertNull(DouYinOpenApi.lastShared)
        assertNull(shadowOf(main).nextStartedActivity)

        // A 64-byte clip.mp4 in the public Movies directory is the video that the next Go click is
        // expected to share by its absolute path.
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).apply { mkdirs() }
        val video = File(movies, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        goFirstRow(douyin)
        val request = DouYinOpenApi.lastShared!!
        assertEquals(listOf(video.absolutePath), request.mMediaContent.mMediaObject.mVideoPaths)
        assertEquals("《重生之豪门千金》完整版", request.mMicroAppInfo.appTitle)
        assertEquals("tt6a2f0c8e1b3d5f70", request.mMicroAppInfo.appId)
        // batchId differs from run to run, so only its digits are matched; compilationsId=101 is
        // the value that user passed for Douyin.
        assertTrue(request.mMicroAppInfo.appUrl, Regex("pages/theater/index\\?compilationsId=101&batchId=\\d+&sourceFrom=APP_ANDROID").matches(request.mMicroAppInfo.appUrl))

        // Douyin answers through the entry activity, which reopens the main page on the Earn tab.
        val answer = shadowOf(main).nextStartedActivity
        assertEquals(DouYinEntryActivity::class.java.name, answer.component!!.className)
        // The entry activity is built from the intent that the share started, and it in turn
        // starts MainActivity.
        val entry = Robolectric.buildActivity(DouYinEntryActivity::class.java, answer).setup().get()
        val reopen = shadowOf(entry).nextStartedActivity
        assertEquals(MainActivity::class.java.name, reopen.component!!.className)
        val again = Robolectric.buildActivity(MainActivity::class.java, reopen).setup().get()
        assertEquals(MainActivity.tabEarn, again.currentTab)
    }

    @Test
    fun douyinPhotoErrorAnswerToastsTheHint() {
        // The answer carries an error with the photo-processing message; the entry activity is
        // expected to show the permission hint toast and still reopen MainActivity.
        val answer = Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity::class.java)
            .putExtra(DouYinOpenApi.EXTRA_TYPE, 4)
            .putExtra(DouYinOpenApi.EXTRA_ERROR_CODE, -1)
            .putExtra(DouYinOpenApi.EXTRA_ERROR_MSG, "Processing photo resources faild")
        val entry = Robolectric.buildActivity(DouYinEntryActivity::class.java, answer).setup().get()
        assertEquals("检查一下抖音是否开启了相册权限和读写手机存储权限", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
    }

    @Test
    fun kuaishouGoToastsWhenNoAppOpensTheLink() {
        user("13800002303", false, "ks")
        val (main, earn) = openEarn()
        val kuaishou = list(earn, 1)
        until { kuaishou.adapter?.itemCount == 1 }
        // With checkActivities(true), starting an intent that no activity resolves fails, so the
        // Kuaishou link cannot open and the fragment shows the install hint toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        goFirstRow(kuaishou)
        assertEquals("检查是否安装了快手app", ShadowToast.getTextOfLatestToast())
        // Because the launch failed, no started activity is recorded.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
