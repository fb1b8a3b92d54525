/*
 * Sends the account requests as form posts through BaseApi. Each path starts with "/api/", so
 * BaseApi sends it to Constants.userHost, and the parsed answer reaches the observer on the main
 * thread.
 */
package com.obvavex.account.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

/**
 * 账号接口
 */
object AccountApi : BaseApi() {

    fun sendSmsCode(mobile: String, observer: ResultObserver<BaseResult>) {
        postWithForm("/api/user/sms/send", mapOf("mobile" to mobile), observer)
    }

    /**
     * The answer is parsed as SimpleResult<UserInfoEntity>, the type argument of the observer
     * passed in.
     */
    fun login(mobile: String, code: String, observer: ResultObserver<SimpleResult<UserInfoEntity>>) {
        postWithForm("/api/user/login/mobile", mapOf("mobile" to mobile, "code" to code), observer)
    }

    fun bindPhone(mobile: String, code: String, observer: ResultObserver<BaseResult>) {
        postWithForm("/api/user/mobile/bind", mapOf("mobile" to mobile, "code" to code), observer)
    }
}
