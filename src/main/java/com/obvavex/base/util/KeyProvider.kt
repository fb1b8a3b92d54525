package com.obvavex.base.util

/**
 * The app's ids at the outside SDKs; set them to the ids the app is registered with.
 */
object KeyProvider {
    private const val douYinAppId = "awobvavexbanma01"
    private const val buglyAppId = "obvavexbm1"

    /** Client key of the Douyin open platform. */
    fun getDouYinAppId(): String = douYinAppId

    /** App id of Bugly crash reporting. */
    fun getBuglyAppId(): String = buglyAppId
}
