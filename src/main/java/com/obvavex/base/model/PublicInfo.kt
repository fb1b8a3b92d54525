/*
 * Stores device-wide values in the private "public_info" SharedPreferences file, which
 * LocalInfo.clearInfo does not touch. Missing strings read as "". Each daily counter under key has
 * a companion key+"_date" that records the day it was written.
 */
package com.obvavex.base.model

import android.content.Context
import android.content.SharedPreferences
import com.obvavex.base.library.Contexts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Device-wide values, kept across starts and accounts.
 */
object PublicInfo {
    private const val keyChannel = "channel"
    private const val keyDeviceUUID = "deviceUUID"
    private const val keyAgreedUserPrivacy = "agreedUserPrivacy"

    private val prefs: SharedPreferences
        get() = Contexts.getContext().getSharedPreferences("public_info", Context.MODE_PRIVATE)

    var channel: String
        get() = getString(keyChannel)
        set(value) = saveString(keyChannel, value)

    var deviceUUID: String
        get() = getString(keyDeviceUUID)
        set(value) = saveString(keyDeviceUUID, value)

    var agreedUserPrivacy: Boolean
        get() = prefs.getBoolean(keyAgreedUserPrivacy, false)
        set(value) = prefs.edit().putBoolean(keyAgreedUserPrivacy, value).apply()

    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    fun saveString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * The count stored for key today; 0 when it was stored on another day or never.
     */
    fun getTodayTimes(key: String): Int {
        // Example: after setTodayTimes("share", 3), this returns 3 the same day. The next day the
        // stored date no longer matches, so it returns 0 without clearing the count.
        if (prefs.getString(key + "_date", null) != today()) return 0
        return prefs.getInt(key, 0)
    }

    fun setTodayTimes(key: String, times: Int) {
        // The date and the count are written in one edit, so they are saved together.
        prefs.edit().putString(key + "_date", today()).putInt(key, times).apply()
    }

    /**
     * Formatted in the default time zone, so the day turns over at local midnight; Locale.US keeps
     * the digits ASCII whatever the device language.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
