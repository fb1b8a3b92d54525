/*
 * Shows two tabbed pages of earnings lists in a ViewPager2, each page an EarnListFragment that is
 * created on demand and cached in a SparseArray keyed by its position. The pager adapter fills
 * that cache, and the tab listener and this fragment's show and hide read from it, so the same
 * page instance receives visibility calls. An empty layout stays visible until the invite state is
 * set. Tab and pager setup waits for the first onResume and runs only once.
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
import com.obvavex.main.databinding.HomeFragmentEarnBinding

class EarnFragment : BaseFragment() {

    private val binding by lazy { HomeFragmentEarnBinding.inflate(layoutInflater) }
    /**
     * Set at the start of initView, so later resumes do not attach a second adapter, mediator or
     * tab listener.
     */
    private var isCreate=false

    /**
     * Pages keyed by position 0 or 1, filled only through getFragment with createIfNull true.
     */
    private var fragments: SparseArray<BaseFragment> = SparseArray()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity!!.setStatusBarAlphaForView(binding.vEmpty,false)
        // The empty layout is shown only while the invite state is false; the bindInvite event
        // hides it, and nothing here shows it again.
        if (!Constants.inviteState){
            binding.llEmpty.visibility=View.VISIBLE
        }
        addDelegate(EventBus.bindInvite){_,_->
            binding.llEmpty.visibility=View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        if (!isCreate){
            initView()
        }
    }

    private fun initView() {
        isCreate=true
        // Pages are created through getFragment, so the instance the pager shows is the one cached
        // in fragments, where the tab listener can reach it.
        binding.trendViewPager.adapter =  object : FragmentStateAdapter(this@EarnFragment){
            override fun createFragment(position: Int): Fragment {
                return getFragment(position, true)
            }

            override fun getItemCount(): Int {
                return 2
            }

        }
        // The configuration callback leaves each tab empty; setTabInfo supplies the titles and
        // custom views afterwards.
        val mediator = TabLayoutMediator(
            binding.trendTabLayout,
            binding.trendViewPager,
            true
        ) { _, _ -> }
        mediator.attach()
        // Each tab change restyles both the old and the new tab and passes hide or show on to the
        // cached page.
        binding.trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.trendViewPager.offscreenPageLimit = 2
        binding.trendViewPager.currentItem = 0
        // This must run after the mediator is attached, because getTabAt needs the tabs it
        // created; tab 0 gets the selected style to match currentItem 0, and each tab gets one of
        // two fixed labels.
        setTabInfo(binding.trendTabLayout.getTabAt(0)!!,true,"抖音")
        setTabInfo(binding.trendTabLayout.getTabAt(1)!!,false,"快手")
    }

    /**
     * The custom view is inflated only once per tab and reused; a blank text keeps the current
     * title, so listener calls only restyle it. Selected tabs get 23sp text and a visible line,
     * and other tabs get 18sp text with the line removed.
     */
    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        if (tab.customView == null) tab.setCustomView(R.layout.home_view_find_tab)
        val title = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val tabLine = tab.customView!!.findViewById<ImageView>(R.id.ivLine)
        if (text.isNotBlank()) title.text = text
        if (selected) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            tabLine.visibility = View.VISIBLE
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tabLine.visibility = View.GONE
        }
    }

    /**
     * Position 0 builds a list with the flag true and any other position builds one with it false;
     * with createIfNull false the method only reads the cache.
     */
    fun getFragment(position: Int, createIfNull: Boolean = false): BaseFragment {
        if (fragments[position] == null && createIfNull) {
            fragments.put(position, EarnListFragment.newInstance(position==0 ))
        }
        return fragments[position]
    }

    /**
     * The call goes to the page of the selected tab; when no page is cached at that position, the
     * ?. call does nothing.
     */
    override fun show() {
        if (isRunning()){
            fragments[binding.trendTabLayout.selectedTabPosition]?.show()
        }
    }

    override fun hide() {
        if (isRunning()){
            fragments[binding.trendTabLayout.selectedTabPosition]?.hide()
        }
    }


}
