package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the OAID library's DeviceID: only the members this app calls. No OAID service here. */
public class DeviceID {
    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID unsupported"));
    }

    /** Settings.Secure.ANDROID_ID, or "" when there is none. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
