/*
 * Hosts a two-page ViewPager2 of RecommendFragment pages with hand-styled tabs, and shows an
 * invite-code form while the server reports the user as not yet bound. onCreate asks MainApi for
 * the invite state, and only after that answer arrives does initView wire up the pager, tabs and
 * search button, so the pager stays empty until then. Pages are created lazily by getFragment and
 * kept in a SparseArray keyed by position, which the tab listener, the search button and the
 * show/hide overrides all read. A successful bind hides the form and returns to the first page.
 */
package com.obvavex.main

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.main.databinding.HomeFragmentHomeBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.InviteStateEntity

class HomeFragment : BaseFragment() {
    /**
     * Inflated lazily on first access, which lets onCreate touch views before onCreateView returns
     * this same root.
     */
    internal val binding by lazy { HomeFragmentHomeBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Holds each page created by getFragment, keyed by pager position 0 or 1; entries are added
     * only through getFragment.
     */
    private val fragments = SparseArray<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity!!.setStatusBarAlphaForView(binding.vEmpty, false)
        getData()
        // Reacts to every bindInvite post, including the one this fragment posts after its own
        // successful bind.
        addDelegate(EventBus.bindInvite) { _, _ ->
            binding.ll1.llInvite.visibility = View.GONE
            binding.trendViewPager.currentItem = 0
        }
    }

    private fun getData() {
        MainApi.getInviteState(object : ResultObserver<SimpleResult<InviteStateEntity>>() {
            override fun onResponse(result: SimpleResult<InviteStateEntity>) {
                // A missing body or auth value counts as not bound, which keeps the invite form
                // visible.
                Constants.inviteState = result.body?.auth ?: false
                // A fragment removed before the answer came (state restore) has no child manager.
                if (!isAdded) return
                initView()
                if (!Constants.inviteState) {
                    binding.ll1.llInvite.visibility = View.VISIBLE
                    binding.ll1.tvBindInvite.setOnClickListener {
                        val baseActivity = baseActivity!!
                        baseActivity.hideKeyboard()
                        // Blank or whitespace-only input is rejected locally, without a server
                        // call.
                        if (binding.ll1.etCode.text.toString().isBlank()) {
                            baseActivity.showToast("请输入邀请码后提交")
                            return@setOnClickListener
                        }
                        baseActivity.startLoading()
                        ServerApi.bindInvite(
                            binding.ll1.etCode.text.toString(),
                            object : ResultObserver<BaseResult>() {
                                override fun onResponse(result: BaseResult) {
                                    this@HomeFragment.baseActivity!!.stopLoading()
                                    // The shared flag is set before the event is posted, so
                                    // bindInvite handlers read the bound state.
                                    Constants.inviteState = true
                                    binding.ll1.llInvite.visibility = View.GONE
                                    binding.trendViewPager.currentItem = 0
                                    EventBus.get().post(EventBus.bindInvite)
                                }
                            })
                    }
                }
            }
        })
    }

    private fun initView() {
        binding.btnSearch.setOnClickListener {
            val baseActivity = baseActivity!!
            baseActivity.hideKeyboard()
            // Sends the query to each page created so far; a page not yet created does not receive
            // it.
            for (i in 0 until fragments.size()) {
                (fragments.valueAt(i) as RecommendFragment).getSearch(binding.etSearch.text.toString())
            }
        }
        binding.trendViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Passing createIfNull means the pager's request creates the page, and later calls
                // return the stored instance.
                return getFragment(position, true)
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        // The configurator is empty, so tab titles come only from setTabInfo.
        TabLayoutMediator(
            binding.trendTabLayout, binding.trendViewPager, true
        ) { _, _ -> }.attach()
        binding.trendTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                // Called without createIfNull, so this relies on the pager having already created
                // the page.
                getFragment(tab.position).hide()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
            }

        })
        // With only two pages, a limit of 2 keeps both pages attached once they are created.
        binding.trendViewPager.offscreenPageLimit = 2
        binding.trendViewPager.currentItem = 0
        // The listener was added after the first tab was already selected, so both tabs are styled
        // directly here; these are the only calls that pass title text.
        setTabInfo(binding.trendTabLayout.getTabAt(0)!!, true, "抖音")
        setTabInfo(binding.trendTabLayout.getTabAt(1)!!, false, "快手")
    }

    /**
     * Blank text keeps the current title, so the listener can restyle a tab without knowing its
     * title. A selected tab gets 23sp text and a visible line image; an unselected tab gets 18sp
     * text and the image gone.
     */
    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.home_view_tab)
        }
        val view: TextView = tab.customView!!.findViewById(R.id.tvTabTitle)
        val ivLine: ImageView = tab.customView!!.findViewById(R.id.ivLine)
        if (text.isNotBlank())
            view.text = text
        if (selected) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            ivLine.visibility = View.VISIBLE
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            ivLine.visibility = View.GONE
        }
    }

    internal fun getFragment(position: Int, createIfNull: Boolean = false): BaseFragment {
        // Example: the first getFragment(0, true) stores newInstance(true), and a later
        // getFragment(0) returns that same page; position 1 is built with false.
        if (fragments[position] == null && createIfNull) {
            fragments.put(position, RecommendFragment.newInstance(position == 0))
        }
        return fragments[position]!!
    }

    override fun show() {
        // Passes visibility only to the selected page, and only while isRunning is true; the safe
        // call skips a page not yet created.
        if (isRunning()) {
            fragments[binding.trendTabLayout.selectedTabPosition]?.show()
        }
    }


    override fun hide() {
        // Same rule as show, for the selected page.
        if (isRunning()) {
            fragments[binding.trendTabLayout.selectedTabPosition]?.hide()
        }
    }
}
