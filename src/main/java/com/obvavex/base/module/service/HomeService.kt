/*
 * Home module contract for opening the main page, either with an int flag or a splash Box, and for
 * switching its tabs.
 */
package com.obvavex.base.module.service

import android.content.Context
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.module.ModuleRouter

interface HomeService : BaseModuleService {
    fun openMainPage(context: Context, flag: Int)
    fun openMainPage(context: Context?, box : SplashActivity.Box?)
    fun openMainPageSwitchToTab(mainTab: Int)

    companion object {
        private var instance: HomeService? = null

        const val appLikeName = "com.obvavex.main.module.HomeAppLike"
        const val mainActivity = "com.obvavex.main.MainActivity"

        fun setInstance(instance: HomeService?) {
            HomeService.instance = instance
        }

        // Resolved by name from ModuleRouter on first call and cached; while the lookup yields
        // null, each call tries again.
        fun getInstance(): HomeService? {
            if (instance == null) {
                instance = ModuleRouter.getService("HomeService") as HomeService?
            }
            return instance
        }
    }
}
