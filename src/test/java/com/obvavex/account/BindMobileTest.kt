/*
 * Robolectric tests of BindMobileActivity against the stub server, each run after
 * TestSupport.reset and a login. The first test opens the page through PageRouter and walks the
 * button rules. Get code is disabled for a 10-digit number, enabled for 11 digits and kept
 * disabled during the 60 s countdown. OK needs a valid number and a 6-digit code. The test then
 * binds with the server's code and checks that UserConfig and LocalInfo both hold the new number.
 * The second test binds with a wrong code and checks that the page, the login and the old mobile
 * all stay.
 */
package com.obvavex.account

import android.os.Looper
import com.obvavex.TestSupport
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.PageRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class BindMobileTest {
    @Before
    fun setUp() = TestSupport.reset()

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun bindFollowsTheButtonRulesSendsTheCodeAndStoresTheNewMobile() {
        TestSupport.login("13904120020")
        val newMobile = "13904120022"
        // WebViewActivity only supplies an activity whose started intents the shadow records.
        val opener = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        PageRouter.openBindMobilePage(opener)
        val intent = shadowOf(opener).nextStartedActivity
        assertEquals(BindMobileActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(BindMobileActivity::class.java, intent).setup().get()
        with(page.binding) {
            assertTrue(btnGetCode.isSuperDisable)
            assertTrue(btnOK.isSuperDisable)
            // The code is entered first so the number edits below decide the buttons. With a
            // 10-digit mobile, both buttons stay disabled.
            etCode.setText("123456")
            etMobile.setText("1390412002")
            assertTrue(btnGetCode.isSuperDisable)
            assertTrue(btnOK.isSuperDisable)
            etMobile.setText(newMobile)
            assertFalse(btnGetCode.isSuperDisable)
            assertTrue(btnGetCode.isEnabled)
            assertFalse(btnOK.isSuperDisable)
            // Five digits disable OK again, while Get code stays enabled.
            etCode.setText("12345")
            assertTrue(btnOK.isSuperDisable)

            btnGetCode.performClick()
            TestSupport.waitUntil { toast() == "验证码已发送，请注意查收" }
            assertTrue(btnGetCode.isSuperDisable)
            // No resend while the countdown runs, even for a valid number.
            etMobile.setText(newMobile)
            assertTrue(btnGetCode.isSuperDisable)
            // idleFor moves the main looper's clock. After 1 s the label reads 59s. After 60 s in
            // total it shows the resend text and the button is enabled again.
            advance(1)
            assertEquals("59s", btnGetCode.text.toString())
            advance(59)
            assertEquals("重新发送", btnGetCode.text.toString())
            assertFalse(btnGetCode.isSuperDisable)

            // lastSmsCode returns the code the stub server issued for the new number, which makes
            // OK valid.
            etCode.setText(TestSupport.server.lastSmsCode(newMobile))
            assertFalse(btnOK.isSuperDisable)
            btnOK.performClick()
            TestSupport.waitUntil { page.isFinishing }
        }
        assertEquals("手机号绑定成功", toast())
        assertEquals(newMobile, UserConfig.userInfo.mobile)
        // The new number is in both UserConfig's in-memory user and LocalInfo's stored copy.
        assertEquals(newMobile, LocalInfo.userInfo!!.mobile)
        assertTrue(UserConfig.isLogin)
    }

    @Test
    fun aWrongCodeShowsTheServerMessageEndsLoadingAndKeepsThePage() {
        TestSupport.login("13904120021")
        // The page is started directly, not through PageRouter.
        val page = Robolectric.buildActivity(BindMobileActivity::class.java).setup().get()
        with(page.binding) {
            etMobile.setText("13904120023")
            etCode.setText("000000")
            btnOK.performClick()
        }
        // The newest dialog is taken as the loading dialog that the OK click opened.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // Waiting for the server's error toast also lets its response close the loading dialog.
        TestSupport.waitUntil { toast() == "验证码错误" }
        assertFalse(loading.isShowing)
        assertFalse(page.isFinishing)
        // Only 401 logs out; the account and its mobile stay.
        assertTrue(UserConfig.isLogin)
        assertEquals("13904120021", UserConfig.userInfo.mobile)
    }
}
