/*
 * Shared client for user endpoints. Each method picks a fixed path and passes it, with no
 * parameters, to an inherited post or get helper, which delivers the typed result to the caller's
 * observer.
 */
package com.obvavex.user.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.user.model.entity.EarnEntity
import com.obvavex.user.model.entity.UserRecommendEntity

class UserApi private constructor(): BaseApi() {
    companion object{
        private var instance: UserApi? = null

        fun get(): UserApi {
            // Created on the first call and then reused by every later call.
            if(instance == null){
                instance = UserApi()
            }
            return instance!!
        }
    }

    /**
     * 取消操作 isCancel false取消注销 true注销用户
     */
    fun cancelUser(isCancel: Boolean = false, observer: ResultObserver<SimpleResult<Int>>){
        // With the default false the call posts to the del path. Only an explicit true posts to
        // the add path.
        val api = if(isCancel) "/api/user/cancel/add" else "/api/user/cancel/del"
        postWithForm(api, null, observer)
    }

    /**
     * 收益
     */
    fun getIncome(observer: ResultObserver<SimpleResult<EarnEntity>>){
        val api = "/cdp/app/popularization/income"
        doGet(api, null, observer)
    }

    /**
     * 邀请码
     */
    fun getCode(observer: ResultObserver<SimpleResult<UserRecommendEntity>>){
        val api = "/cdp/app/popularization/cps_distributor/user_info"
        doGet(api, null, observer)
    }
}
