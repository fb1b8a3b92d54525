/*
 * Robolectric tests of LoginActivity and the helpers it uses. Each test runs after
 * TestSupport.reset has pointed every host at the stub server with no user stored. The tests cover
 * the code countdown, wrong and right codes, the order of input checks before any request, the
 * mobile number rule, CommUtil.runTimer, the agreement links and the server switch dialog. A
 * successful login is judged by UserConfig, LocalInfo, the next started activity and the per-day
 * open count kept under openTimesKey. That count stays 0 until the privacy agreement is recorded.
 */
package com.obvavex.account

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.obvavex.TestSupport
import com.obvavex.account.model.AccountApi
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.main.MainActivity
import com.obvavex.view.ss.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * This is the key under which PublicInfo counts the day's app opens. Its value shows whether
     * the SDKs were started.
     */
    private val openTimesKey = "DataCollection_appOpenTimes"

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Moves the main looper's clock so that timers posted to it run without real waiting.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun getCodeCountsDownAndTheRightCodeLogsInAndStartsTheSdks() {
        val mobile = "13904120001"
        val login = openLogin()
        val getCode = login.findViewById<SuperTextView>(R.id.btnGetCode)
        val code = login.findViewById<EditText>(R.id.etCode)
        login.findViewById<EditText>(R.id.etMobile).setText(mobile)
        getCode.performClick()
        TestSupport.waitUntil { toast() == "验证码已发送，请注意查收" }
        // The button is disabled as soon as the code is sent. Fifty-nine ticks later it shows 1s,
        // and the sixtieth tick shows the resend text.
        assertFalse(getCode.isEnabled)
        advance(1)
        assertEquals("59s", getCode.text.toString())
        advance(58)
        assertEquals("1s", getCode.text.toString())
        advance(1)
        assertEquals("重新发送", getCode.text.toString())
        assertTrue(getCode.isEnabled)

        // A wrong code keeps the user here with the server's message.
        login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // The agreement box is ticked first so the wrong code reaches the server rather than
        // stopping at the agreement check.
        code.setText("000000")
        login.findViewById<View>(R.id.btnOK).performClick()
        TestSupport.waitUntil { toast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(UserConfig.isLogin)
        // No SDK start yet, so today's open count is still 0.
        assertEquals(0, PublicInfo.getTodayTimes(openTimesKey))

        // The code the stub server issued for this number now logs in.
        code.setText(TestSupport.server.lastSmsCode(mobile))
        login.findViewById<View>(R.id.btnOK).performClick()
        TestSupport.waitUntil { UserConfig.isLogin }
        assertEquals(mobile, UserConfig.userInfo.mobile)
        assertTrue(LocalInfo.accessToken.isNotEmpty())
        // LocalInfo keeps the logged-in user's token as its access token.
        assertEquals(UserConfig.userInfo.userToken, LocalInfo.accessToken)
        assertEquals(mobile, LocalInfo.userInfo!!.mobile)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        // The agreement is recorded and the SDKs start (initSdk counts the day's cold starts),
        // and they start again at the next app start (App.onCreate -> DataCollection.preInitSdk).
        assertTrue(PublicInfo.agreedUserPrivacy)
        assertEquals(1, PublicInfo.getTodayTimes(openTimesKey))
        // Calling onCreate again acts as the next cold start and adds one more open to the count.
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(2, PublicInfo.getTodayTimes(openTimesKey))
    }

    @Test
    fun badInputToastsAndSendsNothing() {
        val mobile = "13904120002"
        // A code is waiting on the server, so a request sent by mistake would log in.
        var sent = false
        // The code is requested through AccountApi directly, so it exists on the server before the
        // page opens.
        AccountApi.sendSmsCode(mobile, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) { sent = true }
        })
        TestSupport.waitUntil { sent }
        // Before agreement, preInitSdk leaves the open count at 0.
        DataCollection.preInitSdk()
        assertEquals(0, PublicInfo.getTodayTimes(openTimesKey))

        val login = openLogin()
        val etMobile = login.findViewById<EditText>(R.id.etMobile)
        val etCode = login.findViewById<EditText>(R.id.etCode)
        val ok = login.findViewById<View>(R.id.btnOK)
        // With ten digits, Get code is refused with the wrong-number toast.
        etMobile.setText("1390412000")
        login.findViewById<View>(R.id.btnGetCode).performClick()
        assertEquals("请输入正确的手机号码", toast())
        etCode.setText(TestSupport.server.lastSmsCode(mobile))
        // Clears the Get code toast so that the next assertion can only see a toast from OK.
        ShadowToast.reset()
        ok.performClick()
        assertEquals("请输入正确的手机号码", toast())
        etMobile.setText(mobile)
        // A single space is treated as no code.
        etCode.setText(" ")
        ok.performClick()
        assertEquals("请输入验证码", toast())
        // Mobile and code are both valid but the box is unticked, so the agreement check comes
        // last.
        etCode.setText(TestSupport.server.lastSmsCode(mobile))
        ok.performClick()
        assertEquals("请勾选同意以下协议", toast())

        // Runs the looper for half a second without awaiting anything. Any request sent by mistake
        // would have time to answer and change the toast, log in or open a page.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("请勾选同意以下协议", toast())
        // No code was ever requested for the 10-digit number.
        assertNull(TestSupport.server.lastSmsCode("1390412000"))
        assertFalse(UserConfig.isLogin)
        assertFalse(PublicInfo.agreedUserPrivacy)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun mobileRule() {
        // Accepted: 11 digits, here starting with 13, 15 or 19.
        listOf("13800000000", "15912345678", "19999999999").forEach { assertTrue(it, StringUtil.isMobile(it)) }
        // Rejected: null, empty, a second digit of 2 or 0, 10 or 12 digits, a leading space, a
        // letter and a +86 prefix.
        listOf(null, "", "12800000000", "10800000000", "1380000000", "138000000001", " 13800000000",
            "1380000000a", "+8613800000000").forEach { assertFalse("$it", StringUtil.isMobile(it)) }
    }

    @Test
    fun runTimerTicksUpToTimesAndStopsWhenCancelled() {
        val ticks = ArrayList<Int>()
        // runTimer(1000, 3) passes the tick count 1, 2, 3 once a second, so after 2 s the list is
        // [1, 2].
        CommUtil.runTimer(1000, 3) { ticks.add(it) }
        advance(2)
        assertEquals(listOf(1, 2), ticks)
        advance(1)
        assertEquals(listOf(1, 2, 3), ticks)
        // Five more seconds add nothing after the third tick.
        advance(5)
        assertEquals(listOf(1, 2, 3), ticks)

        val cancelled = ArrayList<Int>()
        val timer = CommUtil.runTimer(1000, 3) { cancelled.add(it) }
        advance(1)
        // Cancelling after the first tick stops the remaining two.
        timer.cancel()
        advance(5)
        assertEquals(listOf(1), cancelled)
    }

    @Test
    fun protocolLinkAndPrivacyPageOpenTheAgreementPages() {
        val login = openLogin()
        login.findViewById<View>(R.id.tvProtocol).performClick()
        val protocol = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, protocol.component!!.className)
        // The URL is webHost plus /agreement/user.html, which here is the stub server's address
        // because reset stored it for every host.
        assertEquals(TestSupport.server.url() + "/agreement/user.html", protocol.getStringExtra(WebViewActivity.keyUrl))

        PageRouter.openUserPrivacyPage(login)
        val privacy = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals(TestSupport.server.url() + "/agreement/privacy.html", privacy.getStringExtra(WebViewActivity.keyUrl))
    }

    @Test
    fun switchServerStoresTheChosenHostSet() {
        val login = openLogin()
        val tvSwitch = login.findViewById<View>(R.id.tvSwitch)
        assertEquals(View.VISIBLE, tvSwitch.visibility)
        tvSwitch.performClick()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog lists the host sets by name, in Constants.hosts order.
        assertEquals(Constants.hosts.map { it["name"] }, dialog.items.map { it.toString() })
        // Picking index 1 copies that set's six hosts into Constants and rebuilds the protocol URL
        // from its webHost.
        dialog.clickOnItem(1)
        val chosen = Constants.hosts[1]
        listOf("configHost" to Constants.configHost, "wealHost" to Constants.wealHost, "apiHost" to Constants.apiHost,
            "userHost" to Constants.userHost, "webHost" to Constants.webHost, "miniHost" to Constants.miniHost)
            .forEach { (name, value) -> assertEquals(name, chosen[name], value) }
        assertEquals(chosen["webHost"] + "/agreement/user.html", Constants.urlUserProtocol)
        // Kept for the next start.
        Constants.loadHosts()
        assertEquals(chosen["userHost"], Constants.userHost)
        // Points the app back at the stub server for the rest of this run.
        TestSupport.useStubServer()
    }
}
