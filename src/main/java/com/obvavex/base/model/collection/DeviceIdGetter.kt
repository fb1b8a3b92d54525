package com.obvavex.base.model.collection

import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.obvavex.base.model.PublicInfo

/**
 * Stores the OAID as the device id; falls back to the Android id when OAID fails.
 */
class DeviceIdGetter(private val context: Context) : IGetter {

    override fun onOAIDGetComplete(result: String) {
        PublicInfo.deviceUUID = result
    }

    override fun onOAIDGetError(error: Exception) {
        PublicInfo.deviceUUID = DeviceID.getAndroidID(context)
    }
}
