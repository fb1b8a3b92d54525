/*
 * Wraps the app's server endpoints as one-call methods over BaseApi's GET, form-post and body-post
 * helpers, each passing its outcome to the caller's ResultObserver.
 */
package com.obvavex.base.model

import com.obvavex.base.model.entity.AppVersion
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

object ServerApi : BaseApi() {
    /**
     * Config host plus one of two fixed paths, chosen by isDevEnv; the value is built once, when
     * the object first initialises.
     */
    private val updateUrl: String =
        Constants.configHost +
                if (Constants.isDevEnv) "/am/config_file/CLIENT_CONFIG_FILE/112/510/a5771bce93e200c36f7cd9dfd0e5deaa_1" else "/am/config_file/CLIENT_CONFIG_FILE/126/373/9bf31c7ff062936a96d3c8bd1f8f2ff3_1"
    fun checkAppVersion(observer: ResultObserver<SimpleResult<AppVersion>>) {
        doGet(updateUrl, observer = observer)
    }



    fun getUserInfo(uid: Long, observer: ResultObserver<SimpleResult<UserInfoEntity>>) {
        // Unlike updateUrl and orderUpdate, this path carries no host, and the user id is sent as
        // the string value targetId.
        doGet("/api/user/getUserInfo", mutableMapOf("targetId" to uid.toString()), observer)
    }

    fun orderUpdate(orderId: Long, observer: ResultObserver<BaseResult>) {
        postWithForm(
            "${Constants.wealHost}/wealth/api/pay_order/done",
            mapOf("orderId" to orderId),
            observer
        )
    }

    fun bindInvite(code: String, observer: ResultObserver<BaseResult>) {
        postWithBody("/cdp/app/popularization/cps_distributor/bind", mapOf("authKey" to code), observer)
    }
}
