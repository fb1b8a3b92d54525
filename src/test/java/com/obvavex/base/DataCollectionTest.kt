/*
 * Tests DataCollection on three fronts. It checks where the channel is resolved from, how clicks
 * pile up in LocalInfo and are emptied once a token exists, and what preInitSdk and initSdk set
 * for the device id, cold-start count and SDKs. setUp and channel() clear the cached channel so
 * each resolution starts over.
 */
package com.obvavex.base

import android.provider.Settings
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.obvavex.TestSupport
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.collection.ExtensionModel
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataCollectionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.reset()
        // The object caches the resolved channel.
        DataCollection.setChannel("")
    }

    /**
     * A click that maps to entity name SHARE_MINE_BUTTON, as the last assert shows.
     */
    private fun click() = DataCollection.click("CLICK_SHARE", "video", "HomePage", "MINE")

    /**
     * Clears the cache, stores a channel in PublicInfo and resolves it again.
     */
    private fun channel(stored: String): String {
        DataCollection.setChannel("")
        PublicInfo.channel = stored
        return DataCollection.getChannel()
    }

    @Test
    fun channelFromPublicInfoElseTheManifestElseOffical() {
        assertEquals("Bili_ads", channel("Bili_ads"))
        // Bili_ads counts as a promote channel; huawei, below, does not.
        assertTrue(DataCollection.isPromoteChannel())
        // The app's manifest meta-data is edited in place, so later resolutions see the change.
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        assertEquals("offical", metaData.getString("UMENG_CHANNEL"))
        metaData.putString("UMENG_CHANNEL", "huawei")
        // An empty stored channel falls back to UMENG_CHANNEL, and the result is written back to
        // PublicInfo.
        assertEquals("huawei", channel(""))
        assertEquals("huawei", PublicInfo.channel)
        assertFalse(DataCollection.isPromoteChannel())
        metaData.remove("UMENG_CHANNEL")
        // With the meta-data entry removed the result is still offical.
        assertEquals("offical", channel(""))
    }

    @Test
    fun clicksAreKeptInLocalInfoAndEmptiedAfter29WithAToken() {
        DataCollection.click("CLICK_LIKE", "video", "HomePage", "HOME", ExtensionModel().apply { put("id", "7") })
        val model = LocalInfo.actionModels!!.single()
        // CLICK_LIKE on HOME maps to LIKE_HOME_BUTTON, and the extension is stored as JSON.
        assertEquals("LIKE_HOME_BUTTON" to """{"id":"7"}""", model.entityName to model.extendTag)
        // Without a token nothing is emptied.
        repeat(30) { click() }
        // One click plus 30 more are all kept while there is no token.
        assertEquals(31, LocalInfo.actionModels!!.size)
        LocalInfo.setCurrentAccount(1L, "token")
        // With a token, a click onto a list already past the limit empties it.
        click()
        assertNull(LocalInfo.actionModels)
        repeat(29) { click() }
        assertEquals(29, LocalInfo.actionModels!!.size)
        // 29 clicks are kept and the 30th empties the list; the click after that starts a new list
        // of one.
        click()
        assertNull(LocalInfo.actionModels)
        click()
        assertEquals("SHARE_MINE_BUTTON", LocalInfo.actionModels!!.single().entityName)
    }

    @Test
    fun initSdkSetsTheDeviceIdAndSdksAndCountsColdStarts() {
        // The ANDROID_ID is set before preInitSdk, which copies it into PublicInfo.deviceUUID once
        // privacy is agreed.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        PublicInfo.agreedUserPrivacy = true
        DataCollection.preInitSdk()
        assertEquals("a1b2c3d4", PublicInfo.deviceUUID)
        assertEquals(1, PublicInfo.getTodayTimes("DataCollection_appOpenTimes"))
        // The DouYin config sits in a private static field, read here by reflection.
        val douYin = DouYinOpenApiFactory::class.java.getDeclaredField("config").apply { isAccessible = true }
        assertEquals("awobvavexbanma01", (douYin.get(null) as DouYinOpenConfig).clientKey)
        assertEquals("offical" to "1.1.0", CrashReport.getAppChannel() to CrashReport.getAppVer())
        // A stored device id stays.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "ffff")
        // initSdk counts a second cold start for today and passes that count to CrashReport's user
        // data.
        DataCollection.initSdk(app)
        assertEquals("a1b2c3d4", PublicInfo.deviceUUID)
        assertEquals(2, PublicInfo.getTodayTimes("DataCollection_appOpenTimes"))
        assertEquals("2", CrashReport.getUserData(app, "今天冷启动次数"))

        // These calls only need to run without throwing; nothing is checked.
        DataCollection.reportCrash("net", "timeout")
        DataCollection.reportCrash(IllegalStateException("test"))
        DataCollection.reportLog("tag", "content")
    }
}
