package com.obvavex

import android.os.Looper
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.stubserver.StubServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Helpers the tests share: the stand-in server, the app's server setting, waiting for answers. */
object TestSupport {
    val server: StubServer by lazy { StubServer.start(0) }

    /** Stores a host set with the stand-in's address, as SwitchServerDialog stores a chosen one. */
    fun useStubServer() {
        val url = server.url()
        PublicInfo.saveString(Constants.keyServerHosts,
            """{"name":"local","apiHost":"$url","userHost":"$url","wealHost":"$url","webHost":"$url","configHost":"$url","miniHost":"$url"}""")
        Constants.loadHosts()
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
