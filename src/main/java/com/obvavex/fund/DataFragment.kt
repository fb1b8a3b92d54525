/*
 * Shows a three-tab data page and an invite-code panel. Each tab tap goes through switchPage,
 * which highlights the tapped label, finds or creates the child fragment tagged with the tab
 * index, shows it and hides the previous one, so each page is built once and then reused. The
 * panel appears only while Constants.inviteState is false. A successful bind sets that flag, hides
 * the panel and posts EventBus.bindInvite so that registered listeners, such as
 * DataRecordFragment, can load their data.
 */
package com.obvavex.fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.fund.databinding.FundFragmentDataBinding
import com.obvavex.view.ss.SuperTextView

class DataFragment : BaseFragment() {

    /**
     * The binding is lazy, so using it in onCreate inflates the layout before onCreateView hands
     * back its root.
     */
    private val binding: FundFragmentDataBinding by lazy { FundFragmentDataBinding.inflate(layoutInflater) }
    private var lastFragment: BaseFragment? = null

    override fun onCreateView(inflater: LayoutInflater, containers: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity!!.setStatusBarAlphaForView(binding.vEmpty)
        // Page 0 is opened before the listeners are attached; lastFragment is still null, so
        // nothing is hidden.
        switchPage(0, binding.tvAll)
        binding.tvAll.setOnClickListener { switchPage(0, binding.tvAll) }
        binding.tvYin.setOnClickListener { switchPage(1, binding.tvYin) }
        binding.tvShou.setOnClickListener { switchPage(2, binding.tvShou) }
        // Hides the panel when a bind event arrives, including the one this fragment posts itself
        // on success.
        addDelegate(EventBus.bindInvite) { _, _ ->
            binding.ll1.llInvite.visibility = View.GONE
        }
        if (!Constants.inviteState) {
            binding.ll1.llInvite.visibility = View.VISIBLE
            binding.ll1.tvBindInvite.setOnClickListener {
                baseActivity!!.hideKeyboard()
                // Input of only spaces counts as blank and is rejected before any request is made.
                if (binding.ll1.etCode.text.toString().isBlank()) {
                    baseActivity!!.showToast("请输入邀请码后提交")
                    return@setOnClickListener
                }
                baseActivity!!.startLoading()
                ServerApi.bindInvite(binding.ll1.etCode.text.toString(), object : ResultObserver<BaseResult>() {
                    override fun onResponse(result: BaseResult) {
                        baseActivity!!.stopLoading()
                        // The global flag is set before the event is posted, so listeners that
                        // check Constants.inviteState see it as true.
                        Constants.inviteState = true
                        binding.ll1.llInvite.visibility = View.GONE
                        EventBus.get().post(EventBus.bindInvite)
                    }
                })
            }
        }
    }

    private fun switchPage(index: Int, textView: SuperTextView) {
        binding.tvAll.setColorNormal(Contexts.getColor(R.color.transparent))
        binding.tvYin.setColorNormal(Contexts.getColor(R.color.transparent))
        binding.tvShou.setColorNormal(Contexts.getColor(R.color.transparent))
        textView.setColorNormal(Contexts.getColor(R.color.green_0FAB29))
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The tag is the index as text, for example index 2 gives "2", so a later tap on that tab
        // finds the same instance.
        var currentFragment = fragmentManager.findFragmentByTag(index.toString()) as? BaseFragment
        if (null == currentFragment) {
            currentFragment = getFragment(index)
            transaction.add(R.id.flMainContainer, currentFragment, index.toString())
        } else if (!currentFragment.isShowing) {
            // The fragment's own show() is called alongside the transaction's show, just as hide()
            // is paired with the transaction's hide below.
            transaction.show(currentFragment)
            currentFragment.show()
        }
        // Tapping the tab that is already open leaves currentFragment equal to lastFragment, so
        // nothing is hidden.
        if (lastFragment != null && lastFragment != currentFragment) {
            lastFragment!!.hide()
            transaction.hide(lastFragment!!)
        }
        // Unlike commit(), this does not throw after the state is saved, but the change may then
        // be lost on restore.
        transaction.commitAllowingStateLoss()
        lastFragment = currentFragment
    }

    private fun getFragment(tag: Int): BaseFragment {
        return DateDetailFragment.newInstance(tag)
    }

}
