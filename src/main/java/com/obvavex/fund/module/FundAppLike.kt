package com.obvavex.fund.module

import com.obvavex.base.module.IApplicationLike

/**
 * Fund module entry; the module offers no service to others.
 */
class FundAppLike : IApplicationLike {
    override fun onCreate() {}
}
