/*
 * Account module contract, reached from the base module through a cached lookup.
 */
package com.obvavex.base.module.service

import android.content.Context
import com.obvavex.base.module.ModuleRouter

interface AccountService : BaseModuleService {
    fun openLoginPage(context : Context, isKick : Boolean)
    fun openBindMobilePage(context: Context)
    fun logout(isKick : Boolean = false)

    companion object {
        private var instance: AccountService? = null
        const val appLikeName = "com.obvavex.account.module.AccountAppLike"

        fun setInstance(instance: AccountService?) {
            AccountService.instance = instance
        }

        // Looks the service up by name on first use and caches it; a null result is retried on
        // each later call, and setInstance can replace or clear it.
        fun getInstance(): AccountService? {
            if (instance == null) {
                instance = ModuleRouter.getService("AccountService") as AccountService?
            }
            return instance
        }
    }
}
