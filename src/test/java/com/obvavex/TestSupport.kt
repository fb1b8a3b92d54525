package com.obvavex

import android.os.Looper
import com.obvavex.account.model.AccountApi
import com.obvavex.base.app.AppProxy
import com.obvavex.base.components.EventBus
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.stubserver.StubServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Helpers the tests share: the stand-in server, the app's server setting, waiting for answers. */
object TestSupport {
    val server: StubServer by lazy { StubServer.start(0) }

    /**
     * Robolectric gives each test a new application but keeps the app's singletons: clear the
     * user, the invite state, the tracked pages and the event observers, then point the app at
     * the stand-in server.
     */
    fun reset() {
        UserConfig.userInfo = UserInfoEntity()
        Constants.inviteState = false
        AppProxy.activityManager.all.forEach { AppProxy.activityManager.remove(it) }
        for (id in 1 until EventBus.totalEvents) EventBus.get().removeAllObserver(id)
        useStubServer()
    }

    /** Stores a host set with the stand-in's address, as SwitchServerDialog stores a chosen one. */
    fun useStubServer() {
        val url = server.url()
        PublicInfo.saveString(Constants.keyServerHosts,
            """{"name":"local","apiHost":"$url","userHost":"$url","wealHost":"$url","webHost":"$url","configHost":"$url","miniHost":"$url"}""")
        Constants.loadHosts()
    }

    /** Logs [mobile] in through the app's AccountApi and stores the account as the login page does. */
    fun login(mobile: String): UserInfoEntity {
        var sent = false
        AccountApi.sendSmsCode(mobile, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) { sent = true }
        })
        waitUntil { sent }
        var user: UserInfoEntity? = null
        AccountApi.login(mobile, server.lastSmsCode(mobile), object : ResultObserver<SimpleResult<UserInfoEntity>>() {
            override fun onResponse(result: SimpleResult<UserInfoEntity>) { user = result.body }
        })
        waitUntil { user != null }
        UserConfig.setCurrentAccount(user!!)
        return user!!
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads first). */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not reached in $timeoutMs ms")
    }
}
