/*
 * Guesses whether the app runs on an emulator from Build fields and one system property, returning
 * true as soon as any check matches; it reads device state only and keeps none.
 */
package com.obvavex.base.util

import android.os.Build

/**
 * Tells the Android emulators (goldfish/ranchu, generic builds, SDK images, Genymotion) from
 * devices.
 */
object EmulatorDetector {

    fun isEmulator(): Boolean {
        // The checks short-circuit, so the reflective property read runs only when every Build
        // test before it has failed.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT.startsWith("sdk_gphone")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || systemProperty("ro.kernel.qemu") == "1"
    }

    private fun systemProperty(key: String): String? = try {
        // SystemProperties is not part of the public SDK, so it is reached by reflection; a result
        // that is not a String becomes null.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    } catch (e: ReflectiveOperationException) {
        null
    }
}
