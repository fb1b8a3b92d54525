package com.obvavex.base.app

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Contexts

/**
 * The application, the main-thread handler and the open pages.
 */
object AppProxy {
    lateinit var application: Application
        private set

    var appHandler: Handler = Handler(Looper.getMainLooper())
        private set

    val activityManager = PageManager()

    fun init(app: Application) {
        application = app
        appHandler = Handler(Looper.getMainLooper())
        Contexts.context = app
    }

    /**
     * A login or logout changes the user, so observers of userInfoChanged are told.
     */
    fun onLoginChange(isLogin: Boolean) {
        EventBus.get().post(EventBus.userInfoChanged)
    }

    /**
     * The open BaseActivity pages in the order they were created. Pages already finishing are
     * left out of every lookup.
     */
    class PageManager {
        private val pages = ArrayList<BaseActivity>()

        val all: List<BaseActivity>
            get() = pages.filter { !it.isFinishing }

        fun add(activity: BaseActivity) {
            if (!pages.contains(activity)) pages.add(activity)
        }

        fun remove(activity: BaseActivity) {
            pages.remove(activity)
        }

        fun get(clazz: Class<out BaseActivity>): BaseActivity? =
            all.lastOrNull { it.javaClass == clazz }

        fun finishAll() {
            all.forEach { it.finish() }
        }

        fun finishAllExcept(activity: BaseActivity?) {
            all.forEach { if (it !== activity) it.finish() }
        }

        /**
         * Finishes every page opened after the last open page of clazz, which becomes the current
         * activity; nothing when none is open.
         */
        fun finishAfterClass(clazz: Class<out BaseActivity>) {
            val list = all
            val index = list.indexOfLast { it.javaClass == clazz }
            if (index >= 0) {
                list.subList(index + 1, list.size).forEach { it.finish() }
                // That page is the one in front now (its onResume comes later).
                Contexts.currentActivity = list[index]
            }
        }

        fun kill() {
            finishAll()
        }
    }
}
