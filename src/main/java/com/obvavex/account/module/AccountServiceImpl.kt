/*
 * Implements AccountService by passing every lifecycle, scheme, message, animation and logout call
 * to the AccModuleService singleton, so this class only supplies an instance of the interface. The
 * two page-opening methods are the exceptions: they skip the singleton and start
 * BindMobileActivity or LoginActivity directly with the given context.
 */
package com.obvavex.account.module

import android.content.Context
import android.view.ViewGroup
import com.obvavex.account.BindMobileActivity
import com.obvavex.account.LoginActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.AccountService

class AccountServiceImpl : AccountService {

    override fun onLoad() {
        // AccModuleService overrides only onInit and onLogChanged, so this call and the later
        // scheme, message, animation and home-change calls run the versions inherited from
        // BaseModuleService.
        AccModuleService.onLoad()
    }

    override fun onInit() {
        AccModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        AccModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isEnter: Boolean) {
        AccModuleService.onHomeChanged(isEnter)
    }

    override fun parseWebScheme(
        url: String,
        params: Map<String, String>,
    ): Boolean {
        return AccModuleService.parseWebScheme(url, params)
    }

    override fun handleGlobalMessage(
        messageType: Int,
        params: Map<String, Any>,
    ): Boolean {
        return AccModuleService.handleGlobalMessage(messageType, params)
    }

    override fun handleGlobalAnimation(
        container: ViewGroup,
        params: AnimationParams,
    ): BasePlayerView? {
        return AccModuleService.handleGlobalAnimation(container, params)
    }

    override fun logout(isKick: Boolean) {
        AccModuleService.logout(isKick)
    }

    override fun openBindMobilePage(context: Context) {
        BindMobileActivity.start(context)
    }

    override fun openLoginPage(
        context: Context,
        isKick: Boolean,
    ) {
        // This only starts the page; unlike logout, it leaves the other open activities running.
        LoginActivity.start(context, isKick)
    }
}
