/*
 * Matches the device maker against a fixed list of lowercase maker names.
 */
package com.obvavex.base.util

import android.os.Build
import java.util.Locale

object RomUtil {
    /** Makers whose ROMs ship an OAID service. */
    private val oaidMakers = setOf(
        "huawei", "honor", "xiaomi", "redmi", "oppo", "realme", "oneplus", "vivo",
        "samsung", "meizu", "lenovo", "motorola", "asus", "nubia", "zte", "coolpad",
    )

    /**
     * Lowercasing with Locale.US lets a value such as HUAWEI match huawei.
     */
    fun isOaidEnable(): Boolean = Build.MANUFACTURER.lowercase(Locale.US) in oaidMakers
}
