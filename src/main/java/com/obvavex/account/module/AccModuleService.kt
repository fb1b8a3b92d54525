/*
 * Forwards login-state changes to AppProxy and handles logout by making LoginActivity the only
 * page left open. Logout reuses a LoginActivity already tracked by activityManager, or starts one
 * and closes the other pages once the delay has passed.
 */
package com.obvavex.account.module

import com.obvavex.account.LoginActivity
import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Contexts
import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.base.util.CommUtil

object AccModuleService : BaseModuleService {

    override fun onInit() {
    }

    override fun onLogChanged(isLogin: Boolean) {
        AppProxy.onLoginChange(isLogin)
    }

    /**
     * 退出登录
     * 没有LoginActivity时先启动它，延迟300毫秒后再获取一次，并关闭除它以外的页面
     */
    fun logout(isKick: Boolean = false) {
        val activity = AppProxy.activityManager.get(LoginActivity::class.java)
        if (activity == null) {
            val context = Contexts.getCurrentActivity() ?: Contexts.getContext()
            LoginActivity.start(context, isKick)

            // If LoginActivity has still not appeared in activityManager after the 300 ms wait,
            // activity2 is null and is passed to finishAllExcept as is.
            CommUtil.runOnUIThread(300L) {
                val activity2 = AppProxy.activityManager.get(LoginActivity::class.java)
                AppProxy.activityManager.finishAllExcept(activity2)
            }
        } else {
            AppProxy.activityManager.finishAllExcept(activity)
        }
    }

}
