/*
 * Broadcast receiver whose onReceive ignores every intent, so receiving a broadcast has no effect.
 */
package com.obvavex.banma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StayInDyReceiver extends BroadcastReceiver {
    private static final String TAG = "StayInDyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
