package com.obvavex.base.app

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Contexts

/**
 * Base of the tab pages. Their container calls show() and hide() alongside the fragment
 * transaction's show and hide.
 */
open class BaseFragment : Fragment() {

    private val delegates = ArrayList<Pair<Int, EventBus.EventObserver>>()

    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    /**
     * Added and not hidden by its container's transactions; kept across state restore.
     */
    val isShowing: Boolean
        get() = isAdded && !isHidden

    /** Glide requests bound to this fragment's lifecycle; null while detached. */
    val glideRequests: RequestManager?
        get() = if (isAdded && context != null) Glide.with(this) else null

    /** Called when the container shows this page again. */
    open fun show() {}

    /** Called when the container hides this page. */
    open fun hide() {}

    fun isRunning(): Boolean = isAdded && !isRemoving && activity?.isFinishing == false

    /**
     * Observes eventId on the EventBus until this fragment is destroyed.
     */
    fun addDelegate(eventId: Int, delegate: (Int, Array<out Any?>) -> Unit) {
        val observer = EventBus.EventObserver { id, args -> delegate(id, args) }
        delegates.add(eventId to observer)
        EventBus.get().addObserver(eventId, observer)
    }

    fun showToast(msg: String) {
        Contexts.showToast(msg)
    }

    fun showConfirmDialog(msg: String, callback: (Boolean) -> Unit) {
        baseActivity?.showConfirmDialog(msg, callback)
    }

    override fun onDestroy() {
        delegates.forEach { EventBus.get().removeObserver(it.first, it.second) }
        delegates.clear()
        super.onDestroy()
    }
}
