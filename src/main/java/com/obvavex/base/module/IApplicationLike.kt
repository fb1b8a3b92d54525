package com.obvavex.base.module

/**
 * A module's entry class, named to ModuleRouter.registerComponent; onCreate registers its services.
 */
interface IApplicationLike {
    fun onCreate()
}
