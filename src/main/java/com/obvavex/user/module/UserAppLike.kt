package com.obvavex.user.module

import com.obvavex.base.module.IApplicationLike

/**
 * User module entry; the module offers no service to others.
 */
class UserAppLike : IApplicationLike {
    override fun onCreate() {}
}
