/*
 * Application subclass that runs the base App setup first, then registers four module entry
 * classes with ModuleRouter by their fully qualified names.
 */
package com.obvavex.banma

import com.obvavex.base.app.App
import com.obvavex.base.module.ModuleRouter

open class LoveApp : App() {

    override fun onCreate() {
        super.onCreate()

        // The names are plain strings, so the compiler does not check them.
        ModuleRouter.registerComponent(
            "com.obvavex.main.module.HomeAppLike",
            "com.obvavex.account.module.AccountAppLike",
            "com.obvavex.user.module.UserAppLike",
            "com.obvavex.fund.module.FundAppLike",
        )
    }
}
