/*
 * Runs at process start. AppProxy.init stores the application and sets Contexts.context, then
 * lifecycle callbacks keep Contexts.currentActivity on the page in front, and
 * DataCollection.preInitSdk runs last.
 */
package com.obvavex.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.DataCollection

/**
 * Sets up AppProxy and Contexts, keeps Contexts.currentActivity on the page in front, and starts
 * the SDKs once the privacy agreement was accepted.
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Contexts.getContext() stays null until this runs, so this call must come before anything
        // that reads it.
        AppProxy.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Set on create as well as on resume, so a new page counts as current before its
                // first onResume.
                Contexts.currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                Contexts.currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed page is still the recorded one; a page destroyed
                // behind another leaves the front page in place.
                if (Contexts.currentActivity === activity) Contexts.currentActivity = null
            }
        })
        DataCollection.preInitSdk()
    }
}
