/*
 * Stores the current account in the private "local_info" SharedPreferences. The user entity and
 * click events are kept as Gson JSON, and the user id and token as plain values. Every property
 * goes to prefs directly, so Contexts.context must be set first. Writes use apply, so they reach
 * disk asynchronously.
 */
package com.obvavex.base.model

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.ActionModel
import com.obvavex.base.model.entity.UserInfoEntity

/**
 * Values of the current account, kept across starts; cleared on logout.
 */
object LocalInfo {
    private const val keyUserId = "userId"
    private const val keyAccessToken = "accessToken"
    private const val keyUserInfo = "userInfo"
    private const val keyActionModels = "actionModels"

    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = Contexts.getContext().getSharedPreferences("local_info", Context.MODE_PRIVATE)

    var userInfo: UserInfoEntity?
        get() = prefs.getString(keyUserInfo, null)?.let { gson.fromJson(it, UserInfoEntity::class.java) }
        set(value) {
            // Setting null stores a null string, which SharedPreferences treats as removing the
            // key, so the getter then returns null.
            prefs.edit().putString(keyUserInfo, value?.let { gson.toJson(it) }).apply()
        }

    val accessToken: String
        get() = prefs.getString(keyAccessToken, null) ?: ""

    fun setCurrentAccount(userId: Long, token: String) {
        prefs.edit().putLong(keyUserId, userId).putString(keyAccessToken, token).apply()
    }

    var actionModels: MutableList<ActionModel>?
        get() = prefs.getString(keyActionModels, null)?.let {
            // The TypeToken keeps the element type, so entries come back as ActionModel objects
            // rather than generic maps.
            gson.fromJson(it, object : TypeToken<MutableList<ActionModel>>() {}.type)
        }
        set(value) {
            prefs.edit().putString(keyActionModels, value?.let { gson.toJson(it) }).apply()
        }

    fun clearInfo() {
        // Removes every key in this file, including the token, so later requests send an empty
        // token header.
        prefs.edit().clear().apply()
    }
}
