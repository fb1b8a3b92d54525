/*
 * Robolectric tests of the launch path. Each test starts SplashActivity after TestSupport.reset
 * and reads the next activity the splash started. With no stored user, the splash goes to
 * LoginActivity and finishes. Once TestSupport.login has stored an account, it goes to
 * MainActivity, which shows four tabs with the Home icon selected and HomeFragment added under its
 * class name as tag.
 */
package com.obvavex

import android.view.View
import com.obvavex.account.LoginActivity
import com.obvavex.banma.LoveApp
import com.obvavex.base.activity.SplashActivity
import com.obvavex.main.HomeFragment
import com.obvavex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun launcherOpensLoginWhenNoUserIsStored() {
        // Robolectric builds the manifest's application class, so the splash runs inside LoveApp.
        assertTrue(RuntimeEnvironment.getApplication() is LoveApp)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherOpensMainPageWithFourTabsForAStoredUser() {
        // Logs in through the stub server so that a stored account exists before the splash reads
        // it.
        TestSupport.login("13800000011")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The splash's own intent is passed on, so MainActivity gets whatever extras the splash
        // put in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        with(main.binding) {
            listOf(mainTabHome, mainTabEarn, mainTabData, mainTabMine).forEach { assertEquals(View.VISIBLE, it.visibility) }
            assertTrue(mainTabHomeIcon.isSelected)
        }
        assertTrue(main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) is HomeFragment)
    }
}
