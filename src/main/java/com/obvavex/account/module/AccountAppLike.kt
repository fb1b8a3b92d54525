/*
 * When the module starts, onCreate registers a new AccountServiceImpl with ModuleRouter under the
 * key "AccountService".
 */
package com.obvavex.account.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter

/**
 * Account module entry: registers "AccountService".
 */
class AccountAppLike : IApplicationLike {
    override fun onCreate() {
        ModuleRouter.registerService("AccountService", AccountServiceImpl())
    }
}
