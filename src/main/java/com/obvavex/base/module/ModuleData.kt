package com.obvavex.base.module

import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

/**
 * Data shared between modules, read from the server.
 */
object ModuleData {
    /**
     * Calls back the user's info, or null when the request fails.
     */
    fun getUserInfo(uid: Long, callback: (UserInfoEntity?) -> Unit) {
        ServerApi.getUserInfo(uid, object : ResultObserver<SimpleResult<UserInfoEntity>>() {
            override fun onResponse(result: SimpleResult<UserInfoEntity>) {
                callback(result.body)
            }

            override fun onFail(code: String, e: Throwable) {
                callback(null)
            }
        })
    }
}
