/*
 * Tests MainActivity's data tab: three channel buttons for all, type 6 and type 5, and six date
 * tabs per channel. Each date tab has totals plus income and refund record lists, with paging and
 * pull to refresh, and there is an invite-code panel. MainPage opens the main page and switches
 * tabs. Orders reads the seeded orders from stubs/server/data.json and computes the expected lists
 * and sums over the same day ranges. Fragments are found by tag: "0" to "2" for channels, "f0" to
 * "f5" for date pages, and "f0" and "f1" for a page's income and refund lists.
 */
package com.obvavex.fund

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvavex.TestSupport
import com.obvavex.base.model.Constants
import com.obvavex.main.HomeFragment
import com.obvavex.main.MainActivity
import com.obvavex.main.databinding.HomeActivityMainBinding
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/** Opens the main page, waits for the home tab's invite state, then clicks a tab. */
object MainPage {
    /**
     * Waits until the home tab's trend pager has an adapter before clicking, then idles so the
     * chosen tab is showing when this returns.
     */
    fun open(tab: (HomeActivityMainBinding) -> View): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)!!
        TestSupport.waitUntil {
            home.requireView().findViewById<ViewPager2>(com.obvavex.main.R.id.trendViewPager).adapter != null
        }
        tab(main.binding).performClick()
        idle()
        return main
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** The stand-in server's orders as data.json seeds them, for expected values. */
object Orders {
    /**
     * Times are epoch milliseconds, and refundTime is 0 for orders that were never refunded.
     */
    class Order(val id: Long, val orderId: Long, val title: String, val ctype: Int, val income: Double,
                val payTime: Long, val refunds: Double, val refundTime: Long)

    /** The stand-in server caps times at its own start; those rows are compared by day only. */
    val now = System.currentTimeMillis()

    /**
     * lazy, so the seed file and today's date are read once, on first use.
     */
    val all: List<Order> by lazy {
        /**
         * For example, days 2 and hour 9 give two days ago at 09:30 local time.
         */
        fun at(days: Int, hour: Int) = LocalDate.now().minusDays(days.toLong()).atTime(hour, 30)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        Gson().fromJson(File("stubs/server/data.json").readText(), JsonObject::class.java).getAsJsonArray("orders").map {
            val o = it.asJsonObject
            // Pay time is capped at now, and a refund time is kept between the pay time and now.
            val pay = minOf(now, at(o["daysAgo"].asInt, o["hour"].asInt))
            val refunded = o.has("refundsIncome")
            Order(o["id"].asLong, o["orderId"].asLong, o["compilationsTitle"].asString, o["ctype"].asInt, o["income"].asDouble, pay,
                if (refunded) o["refundsIncome"].asDouble else 0.0,
                if (refunded) maxOf(pay, minOf(now, at(o["refundDaysAgo"].asInt, o["refundHour"].asInt))) else 0)
        }.sortedByDescending { it.id }
    }

    /** First and last day of the date tabs: today, yesterday, 7 days, 15 days, this month, last month. */
    fun range(dateType: Int): Pair<LocalDate, LocalDate> {
        val today = LocalDate.now()
        val monthStart = today.withDayOfMonth(1)
        // The 7-day range runs from six days ago through today, both included; last month ends the
        // day before this month starts.
        return listOf(today to today, today.minusDays(1) to today.minusDays(1), today.minusDays(6) to today,
            today.minusDays(14) to today, monthStart to today, monthStart.minusMonths(1) to monthStart.minusDays(1))[dateType]
    }

    /**
     * Keeps orders of the channel (0 takes all) whose pay or refund time falls on a local day
     * inside the range, both ends included; time > 0 drops unrefunded orders from refund lists.
     */
    fun list(cType: Int, dateType: Int, refunds: Boolean): List<Order> {
        val (from, to) = range(dateType)
        return all.filter {
            val time = if (refunds) it.refundTime else it.payTime
            val day = Date(time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            (cType == 0 || it.ctype == cType) && time > 0 && !day.isBefore(from) && !day.isAfter(to)
        }
    }

    /**
     * Rounds to two decimals; for example, 3.456 becomes 345.6, rounds to 346 and shows as ￥3.46.
     */
    fun yuan(sum: Double) = "￥${Math.round(sum * 100) / 100.0}"
}

@RunWith(RobolectricTestRunner::class)
class DataTabTest {
    @Before
    fun setUp() = TestSupport.reset()

    private fun <T : Fragment> Fragment.child(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun dataFragment(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(DataFragment::class.java.name) as DataFragment

    /** The date page of a channel page after selecting its tab, once its totals have arrived. */
    private fun datePage(detail: Fragment, dateType: Int): Fragment {
        detail.requireView().findViewById<TabLayout>(R.id.trendTabLayout).getTabAt(dateType)!!.select()
        MainPage.idle()
        val page = detail.child<Fragment>("f$dateType")
        // ￥0 is the text before totals arrive, so the wait ends once the server's total is shown.
        TestSupport.waitUntil { page.text(R.id.tvIncome) != "￥0" }
        return page
    }

    private fun records(record: Fragment) = record.requireView().findViewById<RecyclerView>(R.id.rcRecord)

    private fun emptyShown(record: Fragment) = record.requireView().findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE

    /**
     * The listener is a private field of SwipeRefreshLayout; calling it directly runs the refresh
     * as a pull would, without a touch gesture.
     */
    private fun pullToRefresh(record: Fragment) {
        val swipe = record.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun checkRecords(record: Fragment, expected: List<Orders.Order>, income: Boolean) {
        val rc = records(record)
        // An expected empty list must show the empty view and no rows.
        if (expected.isEmpty()) {
            TestSupport.waitUntil { emptyShown(record) }
            assertEquals(0, rc.adapter!!.itemCount)
            return
        }
        // The first page holds at most 10 rows.
        TestSupport.waitUntil { rc.adapter?.itemCount == minOf(10, expected.size) }
        assertFalse(emptyShown(record))
        // Measuring and laying out at 480x800 creates the view holders, so row 0 can be read.
        rc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rc.layout(0, 0, 480, 800)
        val row = rc.findViewHolderForAdapterPosition(0)!!.itemView
        val first = expected[0]
        val time = if (income) first.payTime else first.refundTime
        // Row 0 shows the title, the order id, a platform label chosen by ctype (6 or any other),
        // and the amount signed + for income or - for a refund.
        assertEquals(listOf(first.title, first.orderId.toString(), "平台:" + (if (first.ctype == 6) "抖音" else "快手"),
            if (income) "+￥${first.income}" else "-￥${first.refunds}"),
            listOf(R.id.tvName, R.id.tvOrder, R.id.tvType, R.id.tvNumber).map { row.findViewById<TextView>(it).text.toString() })
        val shownTime = row.findViewById<TextView>(R.id.tvTime).text.toString()
        val expectedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
        // Times capped at Orders.now may differ in seconds from the server's own cap, so those are
        // compared by day only.
        assertEquals(if (time == Orders.now) expectedTime.take(10) else expectedTime, if (time == Orders.now) shownTime.take(10) else shownTime)
    }

    @Test
    fun channelButtonsAndDateTabsShowTheServersTotalsAndRecords() {
        TestSupport.login("13800000001")
        val data = dataFragment(MainPage.open { it.mainTabData })
        // Each button's index is also its channel fragment's tag; the channel types are 0, 6 and
        // 5.
        listOf(R.id.tvAll to 0, R.id.tvYin to 6, R.id.tvShou to 5).forEachIndexed { index, (button, cType) ->
            data.requireView().findViewById<View>(button).performClick()
            MainPage.idle()
            val detail = data.child<DateDetailFragment>("$index")
            assertTrue(detail.isShowing)
            (0 until 3).filter { it != index }.forEach { assertFalse(data.childFragmentManager.findFragmentByTag("$it")?.isVisible ?: false) }
            for (dateType in 0..5) {
                val page = datePage(detail, dateType)
                val incomes = Orders.list(cType, dateType, false)
                val refunds = Orders.list(cType, dateType, true)
                assertEquals(Orders.yuan(incomes.sumOf { it.income }), page.text(R.id.tvIncome))
                assertEquals(Orders.yuan(refunds.sumOf { it.refunds }), page.text(R.id.tvUnIncome))
                checkRecords(page.child("f0"), incomes, true)
                // The refund list loads when its tab is selected.
                page.requireView().findViewById<TabLayout>(R.id.trendTabLayout).getTabAt(1)!!.select()
                MainPage.idle()
                checkRecords(page.child("f1"), refunds, false)
            }
        }
    }

    @Test
    fun recordsPageByLastIdAndPullToRefreshReloadsListAndTotalsOfThatRange() {
        TestSupport.login("13800000001")
        val detail = dataFragment(MainPage.open { it.mainTabData }).child<DateDetailFragment>("0")
        val yesterday = datePage(detail, 1)
        val page = datePage(detail, 3)
        val record = page.child<Fragment>("f0")
        val expected = Orders.list(0, 3, false)
        // The 15-day range must hold 11 to 20 incomes so the records span exactly two pages.
        assertTrue(expected.size in 11..20)
        val rc = records(record)
        TestSupport.waitUntil { rc.adapter?.itemCount == 10 }
        // Scrolling to row 9 loads the next page, which brings in the remaining rows.
        rc.scrollToPosition(9)
        TestSupport.waitUntil { rc.adapter!!.itemCount == expected.size }
        // The next page is empty: paging ends without the empty view.
        rc.scrollToPosition(expected.size - 1)
        MainPage.idle()
        // Waits real time for any request that went out, then idles again so its answer lands.
        Thread.sleep(300)
        MainPage.idle()
        assertEquals(expected.size, rc.adapter!!.itemCount)
        assertFalse(emptyShown(record))

        // Marks both totals so the test can tell which ones reload: the refresh must refill this
        // range's page and leave yesterday's untouched.
        listOf(page, yesterday).forEach { it.requireView().findViewById<TextView>(R.id.tvIncome).text = "old" }
        pullToRefresh(record)
        // The refresh spinner is already off right after the pull.
        assertFalse(record.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
        // After the refresh the list is back to its first 10 rows and the total shows the server's
        // value again.
        TestSupport.waitUntil { page.text(R.id.tvIncome) != "old" && rc.adapter!!.itemCount == 10 }
        assertEquals(Orders.yuan(expected.sumOf { it.income }), page.text(R.id.tvIncome))
        assertEquals("old", yesterday.text(R.id.tvIncome))
    }

    @Test
    fun invitePanelRefusesEmptyAndUnknownCodesAndABoundCodeLoadsTheRecords() {
        TestSupport.login("13800030001")
        val data = dataFragment(MainPage.open { it.mainTabData })
        val panel = data.requireView().findViewById<View>(R.id.ll1)
        val code = data.requireView().findViewById<EditText>(com.obvavex.main.R.id.etCode)
        val submit = data.requireView().findViewById<View>(com.obvavex.main.R.id.tvBindInvite)
        val page = data.child<DateDetailFragment>("0").child<Fragment>("f0")
        val record = page.child<Fragment>("f0")
        // This user has no invite binding, so the panel shows, the totals stay ￥0 and the record
        // list has no adapter until a code is bound.
        assertEquals(View.VISIBLE, panel.visibility)

        submit.performClick()
        // Submitting an empty code shows a toast.
        assertEquals("请输入邀请码后提交", ShadowToast.getTextOfLatestToast())
        code.setText("BM0000")
        submit.performClick()
        // BM0000 is unknown to the server, so the panel stays and inviteState stays false.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "邀请码不存在" }
        assertEquals(View.VISIBLE, panel.visibility)
        assertFalse(Constants.inviteState)
        assertEquals("￥0", page.text(R.id.tvIncome))
        assertNull(records(record).adapter)

        code.setText("BM2023")
        submit.performClick()
        // Binding BM2023 hides the panel and loads the totals and records of today for all
        // channels.
        TestSupport.waitUntil { panel.visibility == View.GONE && page.text(R.id.tvIncome) != "￥0" }
        assertTrue(Constants.inviteState)
        assertEquals(Orders.yuan(Orders.list(0, 0, false).sumOf { it.income }), page.text(R.id.tvIncome))
        checkRecords(record, Orders.list(0, 0, false), true)
    }
}
