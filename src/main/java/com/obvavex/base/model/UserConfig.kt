/*
 * Keeps the current user's profile in memory, backed by LocalInfo, and derives uid, login state
 * and teenager-mode settings from it. Every assignment to userInfo is also saved, so
 * setCurrentAccount, update and clear all persist through the setter. update refreshes from the
 * server through ModuleData only when Constants.isTimeOut allows it and posts userInfoChanged
 * afterwards; logout tells ModuleRouter before clearing.
 */
package com.obvavex.base.model

import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.module.ModuleData
import com.obvavex.base.module.ModuleProxy
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.StringUtil

object UserConfig {
    const val sexNull = 0
    const val sexMan = 1
    const val sexWoman = 2

    /**
     * While the held entity is not real, each read reloads from LocalInfo and falls back to an
     * empty entity, so the reload repeats on every read until a real one is stored.
     */
    var userInfo: UserInfoEntity = UserInfoEntity()
        get() {
            if (!field.isReal) {
                field = LocalInfo.userInfo ?: UserInfoEntity()
            }
            return field
        }
        set(value) {
            field = value
            save(value)
        }


    val uid: Long
        get() = userInfo.userId

    val isLogin: Boolean
        get() = userInfo.userId > 0

    // 是否注册时间在一周内
    val isNewUser: Boolean
        get() = (System.currentTimeMillis() / 1000 - userInfo.authUserDTO!!.createTime) < 60 * 60 * 24 * 7

    val isPhone: Boolean
        get() = userInfo.mobile.isNotBlank()


    fun hasMobile(): Boolean {
        return true
    }

    /**
     * With isSkip true and no login, this opens the login page on the current activity if there is
     * one; the returned value is still the state from before that page does anything.
     */
    fun getLogin( isSkip: Boolean=false): Boolean {
        if (isSkip && !isLogin) {
            if (Contexts.currentActivity != null) {
                PageRouter.openLoginPage(Contexts.currentActivity!!)
            }
        }
        return isLogin
    }


    fun update(callback: Callback<UserInfoEntity>? = null) {
        if (Constants.isTimeOut("UserConfig_updateSelf")) {
            ModuleData.getUserInfo(uid) { entity ->
                if (entity?.isReal == true) userInfo = entity
                // The callback receives the entity even when it is null or not real, though only a
                // real one replaced userInfo above; the change event is posted in every case.
                if (callback != null) callback.onResult(entity)
                EventBus.get().post(EventBus.userInfoChanged)
            }
        }
    }

    fun updateBaseUserInfo() {}

    fun updateBalance(call: Callback<Void>? = null) {
        EventBus.get().post(EventBus.updateBalance)
    }

    fun getTeenagerState(callback: Callback<Boolean>) {
        ServerApi.postWithForm(
            "/api/user/child/exist",
            null,
            object : ResultObserver<SimpleResult<Int>>() {
                override fun onResponse(result: SimpleResult<Int>) {
                    // Only a body exactly equal to 1 counts as true; a failed request also reports
                    // false.
                    callback.onResult(result.body != null && result.body == 1)
                }

                override fun onFail(code: String, e: Throwable) {
                    callback.onResult(false)
                }
            })
    }

    //是否开启青少年模式
    fun isTeenagerOpened(): Boolean {
        return StringUtil.isNotTrimBlank(PublicInfo.getString("acc_teenagerPassword"))
    }

    fun getTeenagerPassword(): String {
        return PublicInfo.getString("acc_teenagerPassword")
    }

    fun setTeenagerPassword(password: String) {
        PublicInfo.saveString("acc_teenagerPassword", password)
    }

    fun isTeenagerPassword(password: String): Boolean {
        return StringUtil.isEqual(getTeenagerPassword(), password)
    }

    fun switchServer(callback: Callback<Void>? = null) {
        SwitchServerDialog(callback, Contexts.currentActivity!!)
            .show("选择环境", Constants.hosts)

    }


    fun setCurrentAccount(entity: UserInfoEntity) {
        // The database is cleared first, so the new account's id and token are stored against an
        // empty database.
        AppDatabase.clear()
        LocalInfo.setCurrentAccount(entity.userId, entity.userToken)
        userInfo = entity
        LocalInfo.userInfo = entity
    }

    fun save(user: UserInfoEntity) {
        LocalInfo.userInfo = user
    }

    fun logout( isKick: Boolean=false, isManual: Boolean=false) {
        // Modules are told of the logout before the user data is cleared.
        ModuleRouter.onLogChanged(false)
        clear(isKick)
    }

    private fun clear(isKick: Boolean) {
        userInfo = UserInfoEntity()
        LocalInfo.clearInfo()
        ModuleProxy.logout(isKick)
    }
}
