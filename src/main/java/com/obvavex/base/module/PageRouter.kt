/*
 * Central navigation helper: service-backed calls forward to HomeService or AccountService, which
 * resolve lazily and may be null, so such calls quietly do nothing when the module is absent; web
 * pages open WebViewActivity with URLs from Constants.
 */
package com.obvavex.base.module

import android.content.Context
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.module.service.AccountService
import com.obvavex.base.module.service.HomeService

object PageRouter {
    const val mainActivity = "com.obvavex.main.MainActivity"

    fun switchMainPage(tab : Int){
        HomeService.getInstance()?.openMainPageSwitchToTab(tab)
    }

    fun openMainPageToHome(context: Context){
        HomeService.getInstance()?.openMainPage(context,0)
    }

    fun openMainPage(box : SplashActivity.Box? = null) {
        HomeService.getInstance()?.openMainPage(Contexts.getCurrentActivity() as Context,box)
        // Finishes every tracked activity after the main page is started, so splash and other
        // screens leave the back stack; this runs even when HomeService is null.
        AppProxy.activityManager.finishAll()
    }

    fun isMainPageFirst() : Boolean{
        // Only the first entry of the manager's list is checked; it must be running and carry the
        // main activity's class name.
        val top = AppProxy.activityManager.all.firstOrNull()
        return top != null && top.isRunning && top.pageClassName == mainActivity
    }

    fun openUserProtocolPage(context: Context) {
        WebViewActivity.start(context, Constants.urlUserProtocol)
    }

    fun openUserPrivacyPage(context: Context) {
        WebViewActivity.start(context, Constants.urlUserPrivacy)
    }

    fun openBindMobilePage(context: Context) {
        AccountService.getInstance()?.openBindMobilePage(context)
    }

    fun openLoginPage(context: Context) {
        AccountService.getInstance()?.openLoginPage(context, false)
    }

}
