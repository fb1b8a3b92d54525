/*
 * Implements HomeService as a thin adapter. Module hooks (load, init, login and home changes, web
 * schemes, global messages and animations) are forwarded unchanged to the HomeModuleService
 * singleton. Requests to open or switch the main screen go to MainActivity's static entry points.
 * It keeps no state, so every instance behaves the same.
 */
package com.obvavex.main.module

import android.content.Context
import android.view.ViewGroup
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.HomeService
import com.obvavex.main.MainActivity

class HomeServiceImpl : HomeService {

    override fun onLoad() {
        HomeModuleService.onLoad()
    }

    override fun onInit() {
        HomeModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        HomeModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isHome: Boolean) {
        HomeModuleService.onHomeChanged(isHome)
    }

    override fun parseWebScheme(scheme: String, map: Map<String, String>): Boolean {
        return HomeModuleService.parseWebScheme(scheme, map)
    }

    override fun handleGlobalMessage(code: Int, map: Map<String, Any>): Boolean {
        return HomeModuleService.handleGlobalMessage(code, map)
    }

    override fun handleGlobalAnimation(group:ViewGroup,params: AnimationParams): BasePlayerView {
        return HomeModuleService.handleGlobalAnimation(group,params)
    }

    /**
     * Unlike the overload below, this one accepts a null context and a splash Box and passes both
     * on as given.
     */
    override fun openMainPage(context: Context?, box: SplashActivity.Box?) {
        MainActivity.start(context, box)
    }

    override fun openMainPage(context: Context, flag: Int) {
        MainActivity.start(context, flag)
    }

    override fun openMainPageSwitchToTab(mainTab: Int) {
        MainActivity.switchToTab(mainTab)
    }

}
