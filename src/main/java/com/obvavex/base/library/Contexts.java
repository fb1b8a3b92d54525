/*
 * Holds, as statics, the application context and the activity in front, both set from App. It also
 * has helpers that use the application context for toasts, colours, dp and sp conversion and the
 * clipboard. dip2px, sp2px and copyToClip dereference context directly, so they throw if called
 * before App sets it.
 */
package com.obvavex.base.library;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * The application context and the activity in front, set by App.
 */
public final class Contexts {
    public static final Contexts INSTANCE = new Contexts();

    public static Context context;
    /**
     * Null between the front page's destruction and the next page's creation or resume, so readers
     * must check it.
     */
    public static Activity currentActivity;

    private Contexts() {
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float dip2px(float dp) {
        // Scales by the display density: with a density of 2.0, 8 dp gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void copyToClip(String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
