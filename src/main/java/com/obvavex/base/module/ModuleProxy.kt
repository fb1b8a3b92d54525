package com.obvavex.base.module

import com.obvavex.base.module.service.AccountService

/**
 * Calls into other modules through their services.
 */
object ModuleProxy {
    fun logout(isKick: Boolean) {
        AccountService.getInstance()?.logout(isKick)
    }
}
