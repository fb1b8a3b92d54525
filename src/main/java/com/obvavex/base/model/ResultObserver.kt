package com.obvavex.base.model

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts

/**
 * Receives a parsed server answer on the main thread. T is read from the subclass's type argument.
 */
abstract class ResultObserver<T> {

    abstract fun onResponse(result: T)

    /**
     * By default shows the server's message and ends the current page's loading.
     */
    open fun onFail(code: String, e: Throwable) {
        Contexts.showToast(e.message)
        (Contexts.getCurrentActivity() as? BaseActivity)?.stopLoading()
    }
}
