/*
 * Checks the two ways a session ends and how each one reaches LoginActivity. In the first, the
 * same mobile logs in again directly against TestSupport.server, and the app's next request clears
 * the user. It then starts LoginActivity with isKick true, which shows a dialog that cannot be
 * cancelled, and the other open pages finish. In the second, the Mine tab's exit button asks for
 * confirmation, clears the user and starts LoginActivity with isKick false. setUp calls
 * TestSupport.reset before each test.
 */
package com.obvavex.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obvavex.TestSupport
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Reads the text of the dialog's android.R.id.message view; the !! fails the test if the
     * dialog has no such view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun assertLoginIntent(intent: Intent, isKick: Boolean) {
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion instead of passing by default.
        assertEquals(isKick, intent.getBooleanExtra("isKick", !isKick))
    }

    /**
     * Checks the three places a logged-in user shows: the login flag, the stored token and the
     * stored user info. Both ways of leaving must reset all three.
     */
    private fun assertUserCleared() {
        assertFalse(UserConfig.isLogin)
        assertEquals("", LocalInfo.accessToken)
        assertNull(LocalInfo.userInfo)
    }

    @Test
    fun aReplacedTokenKicksTheUserToTheLoginPageAndClosesTheOthers() {
        val mobile = "13904120010"
        TestSupport.login(mobile)
        // Two pages are opened before the kick so the test can later check that both are
        // finishing.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val bind = Robolectric.buildActivity(BindMobileActivity::class.java).setup().get()
        // The same mobile logs in again elsewhere, so the app's token is replaced.
        val form = FormBody.Builder().add("mobile", mobile).add("code", TestSupport.server.lastSmsCode(mobile)).build()
        // A separate OkHttpClient sends this login. The body must report code 200, or there would
        // be no new token for the app to run into.
        OkHttpClient().newCall(Request.Builder().url(TestSupport.server.url() + "/api/user/login/mobile").post(form).build())
            .execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }

        // getTeenagerState is the request that meets the replaced token. It still calls back, with
        // false, after the kick.
        var teenager: Boolean? = null
        UserConfig.getTeenagerState { teenager = it }
        TestSupport.waitUntil { teenager != null }
        assertFalse(teenager!!)
        assertUserCleared()
        // The started intent is read back through the bind page's shadow and must target
        // LoginActivity with isKick true.
        val intent = shadowOf(bind).nextStartedActivity
        assertLoginIntent(intent, true)

        // LoginActivity is started with the kick intent, which makes it show the kick dialog
        // checked below.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("您的账号在另一台设备上登录，您被迫下线", dialog.message())
        assertFalse(shadowOf(dialog).isCancelable)
        // The other pages finish only after looper time passes; 300 ms of main-looper time is
        // enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(web.isFinishing)
        assertTrue(bind.isFinishing)
        assertFalse(login.isFinishing)
    }

    @Test
    fun logoutFromTheMineTabReturnsToTheLoginPage() {
        TestSupport.login("13904120011")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.mainTabMine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(com.obvavex.user.R.id.tvOut).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定要退出当前账号？", dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertUserCleared()
        var intent = shadowOf(main).nextStartedActivity
        // Other activities may be started before LoginActivity, so intents are skipped until its
        // class name turns up.
        while (intent.component?.className != LoginActivity::class.java.name) intent = shadowOf(main).nextStartedActivity
        assertLoginIntent(intent, false)
        // As with the kick, MainActivity is checked as finishing only after 300 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(main.isFinishing)
    }
}
