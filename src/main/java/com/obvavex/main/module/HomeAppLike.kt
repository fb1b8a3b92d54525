/*
 * Each time onCreate runs, it creates a new HomeServiceImpl and hands it to ModuleRouter.
 */
package com.obvavex.main.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter

/**
 * Home module entry: registers "HomeService".
 */
class HomeAppLike : IApplicationLike {
    override fun onCreate() {
        ModuleRouter.registerService("HomeService", HomeServiceImpl())
    }
}
