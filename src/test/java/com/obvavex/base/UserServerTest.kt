/*
 * Tests UserConfig and the server APIs against TestSupport.server. call() hands a ResultObserver
 * to a request and waits for either its parsed result or its failure code. teenagerState() waits
 * the same way for the teenager state. Covered are a stored user read back after the cache is
 * emptied, update throttling and the events it posts, the local teenager password, and results and
 * failure codes of several calls.
 */
package com.obvavex.base

import android.os.Looper
import com.obvavex.TestSupport
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Callback
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.AppVersion
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.user.model.UserApi
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserServerTest {
    @Before
    fun setUp() {
        TestSupport.reset()
        // Other tests in this run may have used the update throttle.
        (Constants::class.java.getDeclaredField("timeOutKeys").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The answer handed to an observer: the parsed result, or the failure's code. */
    private inline fun <reified T : BaseResult> call(start: (ResultObserver<T>) -> Unit): Pair<T?, String?> {
        var answer: Pair<T?, String?>? = null
        start(object : ResultObserver<T>() {
            // A success stores the result with a null code and a failure stores null with the
            // code; answer stays null until either arrives, which waitUntil polls for.
            override fun onResponse(result: T) { answer = result to null }
            override fun onFail(code: String, e: Throwable) { answer = null to code }
        })
        TestSupport.waitUntil { answer != null }
        return answer!!
    }

    private fun teenagerState(): Boolean? {
        var state: Boolean? = null
        UserConfig.getTeenagerState(Callback { state = it })
        TestSupport.waitUntil { state != null }
        return state
    }

    @Test
    fun storedUserIsReadBackAndUpdatedFromTheServer() {
        val user = TestSupport.login("13800003101")
        // A just-registered user counts as new; below, a createTime more than 8 days back ends
        // that.
        assertTrue(UserConfig.isLogin && UserConfig.isNewUser)
        // A new start: nothing cached, the user stored in LocalInfo is read back.
        UserConfig.userInfo = UserInfoEntity()
        assertFalse(UserConfig.isLogin)
        LocalInfo.userInfo = user
        assertEquals("13800003101", UserConfig.userInfo.mobile)

        val events = ArrayList<Int>()
        // Records each event id so the test can tell both events were posted exactly once.
        listOf(EventBus.userInfoChanged, EventBus.updateBalance).forEach { EventBus.get().addObserver(it) { id, _ -> events += id } }
        // A local change that the update overwrites with the server's nick name.
        UserConfig.userInfo.nickName = "changed"
        var updated: UserInfoEntity? = null
        UserConfig.update(Callback { updated = it })
        TestSupport.waitUntil { updated != null }
        assertEquals(user.nickName, UserConfig.userInfo.nickName)
        // Within the throttle nothing is asked.
        UserConfig.update(Callback { fail() })
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // updateBalance posts updateBalance; userInfoChanged came from the earlier update.
        UserConfig.updateBalance()
        assertEquals(listOf(EventBus.userInfoChanged, EventBus.updateBalance), events)

        // createTime is in seconds, set 8 days back.
        UserConfig.userInfo.authUserDTO!!.createTime = System.currentTimeMillis() / 1000 - 8 * 24 * 3600
        assertFalse(UserConfig.isNewUser)
    }

    @Test
    fun teenagerPasswordLocallyAndStateFromTheServer() {
        UserConfig.setTeenagerPassword("1234")
        assertTrue(UserConfig.isTeenagerOpened() && UserConfig.isTeenagerPassword("1234"))
        assertFalse(UserConfig.isTeenagerPassword("4321"))
        // A blank password turns the lock off.
        UserConfig.setTeenagerPassword("  ")
        assertFalse(UserConfig.isTeenagerOpened())

        // Logged out gives false; the server reports true for 13800000003 and false for
        // 13800003102.
        assertEquals(false, teenagerState())
        TestSupport.login("13800000003")
        assertEquals(true, teenagerState())
        TestSupport.login("13800003102")
        assertEquals(false, teenagerState())
    }

    @Test
    fun serverCallsReachTheServerAndComeBackParsed() {
        // The version check works without a login.
        val version = call<SimpleResult<AppVersion>> { ServerApi.checkAppVersion(it) }.first!!.body!!
        assertEquals(20230505 to "1.1.0", version.versionCode to version.versionName)
        // cancelUser fails with code 400 before any login.
        assertEquals("400", call<SimpleResult<Int>> { UserApi.get().cancelUser(true, it) }.second)

        val user = TestSupport.login("13800003201")
        val info = call<SimpleResult<UserInfoEntity>> { ServerApi.getUserInfo(user.userId, it) }.first!!.body!!
        assertEquals(user.userId to "13800003201", info.userId to info.mobile)
        // The server knows order 202305050001 and accepts it; order 1 fails with 400.
        assertEquals(200, call<BaseResult> { ServerApi.orderUpdate(202305050001L, it) }.first!!.code)
        assertEquals("400", call<BaseResult> { ServerApi.orderUpdate(1L, it) }.second)
        // cancelUser(true) answers 1, and with the default first argument it answers 0.
        assertEquals(1, call<SimpleResult<Int>> { UserApi.get().cancelUser(true, it) }.first!!.body)
        assertEquals(0, call<SimpleResult<Int>> { UserApi.get().cancelUser(observer = it) }.first!!.body)
    }
}
