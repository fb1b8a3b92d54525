/*
 * Drives the login page through AccountApi: sendSmsCode reports through the smsCodeResult
 * LiveData, and login reports through a callback. AccountApi delivers to its observers on the main
 * thread, so LiveData values are set directly rather than posted. A successful login with a user
 * body stores the account. It also records the privacy agreement and starts data collection if
 * that was not done yet, then tells the modules that the login state changed.
 */
package com.obvavex.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvavex.account.model.AccountApi
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.module.ModuleRouter

class LoginViewModel : ViewModel() {

    /**
     * true when a code was sent, false when sending failed.
     */
    val smsCodeResult = MutableLiveData<Boolean>()

    fun sendSmsCode(mobile: String) {
        AccountApi.sendSmsCode(mobile, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                smsCodeResult.value = true
            }

            override fun onFail(code: String, e: Throwable) {
                super.onFail(code, e)
                // super.onFail first shows the error toast and ends the current page's loading,
                // then false is published.
                smsCodeResult.value = false
            }
        })
    }

    /**
     * Logs in and stores the account; callback gets the user, or null on failure.
     */
    fun login(mobile: String, code: String, callback: (UserInfoEntity?) -> Unit) {
        AccountApi.login(mobile, code, object : ResultObserver<SimpleResult<UserInfoEntity>>() {
            override fun onResponse(result: SimpleResult<UserInfoEntity>) {
                val entity = result.body
                // A code-200 answer without a body is treated as a failure: nothing is stored and
                // the caller gets null.
                if (entity == null) {
                    callback(null)
                    return
                }
                // The account is stored before the modules are told, so anything reacting to
                // onLogChanged sees the new user.
                UserConfig.setCurrentAccount(entity)
                // The login button needs the agreement ticked, so this counts as agreeing.
                if (!PublicInfo.agreedUserPrivacy) {
                    PublicInfo.agreedUserPrivacy = true
                    DataCollection.initSdk(Contexts.getContext())
                }
                ModuleRouter.onLogChanged(true)
                callback(entity)
            }

            override fun onFail(code: String, e: Throwable) {
                // Keeps the default toast and loading end before the caller learns of the failure
                // through null.
                super.onFail(code, e)
                callback(null)
            }
        })
    }
}
