/*
 * Hosts a six-page date-range pager for one channel type. onCreate maps the argument to a channel
 * constant, and each page is a DataDateFragment built from that constant and its position. The
 * pager gets its pages through getFragment, which caches them in fragments. Tab selection changes
 * restyle tabs through setTabInfo and call show or hide on the cached page. initView runs from
 * onCreate, so the binding is inflated lazily there, before onCreateView returns its root.
 */
package com.obvavex.fund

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
import com.obvavex.base.library.Contexts
import com.obvavex.fund.databinding.FundFragmentDetailBinding
import com.obvavex.fund.model.FundConstants

class DateDetailFragment : BaseFragment() {

    /**
     * Lazy so that initView, called from onCreate, can reach the views before onCreateView runs;
     * onCreateView then returns this same inflated root.
     */
    private val binding by lazy { FundFragmentDetailBinding.inflate(layoutInflater) }

    /**
     * Channel constant handed to every page; stays 0 (allType) until onCreate maps the argument.
     */
    private var type: Int = 0

    /**
     * Page cache keyed by pager position, filled by getFragment and read by the tab listener.
     */
    private var fragments = SparseArray<BaseFragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Maps the page position passed in the arguments to a channel type
        type = when (arguments?.getInt("type") ?: 0) {
            0 -> FundConstants.allType
            1 -> FundConstants.dyType
            2 -> FundConstants.ksType
            else -> FundConstants.allType
        }
        // Must follow the mapping above because the pages it creates read type; e.g.
        // newInstance(1) stores 1, type becomes dyType (6), and page 3 is built as
        // DataDateFragment.newInstance(6, 3).
        initView()
    }

    private fun initView() {
        binding.trendViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // One page per tab label set at the end of initView; positions 0 to 5 coincide
                // with todayType to lastMonthType.
                return 6
            }

            override fun createFragment(position: Int): Fragment {
                // Always builds a fresh page and overwrites the cache entry, so the listener's
                // later lookups reach the instance the pager holds.
                return getFragment(position, true)
            }
        }
        // Creates one empty tab per adapter page; attach must follow the adapter assignment and
        // precede the getTabAt calls below, which would otherwise find no tabs.
        TabLayoutMediator(binding.trendTabLayout, binding.trendViewPager, true) { _, _ -> }.attach()
        binding.trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                // Without createIfNull this reuses the cached page and creates one only if that
                // position was never filled.
                getFragment(tab.position).show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // With six pages, a limit of six keeps every page inside the offscreen range.
        binding.trendViewPager.offscreenPageLimit = 6
        binding.trendViewPager.currentItem = 0
        // Only tab 0 starts styled as selected, to match currentItem 0; these calls also set every
        // label, which listener calls never change.
        setTabInfo(binding.trendTabLayout.getTabAt(0)!!, true, "今日")
        setTabInfo(binding.trendTabLayout.getTabAt(1)!!, false, "昨日")
        setTabInfo(binding.trendTabLayout.getTabAt(2)!!, false, "近7天")
        setTabInfo(binding.trendTabLayout.getTabAt(3)!!, false, "近15天")
        setTabInfo(binding.trendTabLayout.getTabAt(4)!!, false, "本月")
        setTabInfo(binding.trendTabLayout.getTabAt(5)!!, false, "上月")
    }

    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        // The custom view is inflated once per tab and reused on later restyles.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.fund_view_tab_date)
        }
        val textView = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val line = tab.customView!!.findViewById<ImageView>(R.id.ivLine)
        // Listener calls pass the default empty text, so they restyle without touching the title.
        if (text.isNotBlank()) {
            textView.text = text
        }
        if (selected) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            textView.setTextColor(Contexts.getColor(R.color.gray_151516))
            line.visibility = ViewGroup.VISIBLE
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(Contexts.getColor(R.color.gray_808080))
            line.visibility = ViewGroup.GONE
        }
    }

    internal fun getFragment(position: Int, createIfNull: Boolean = false): BaseFragment {
        if (fragments.get(position) == null || createIfNull) {
            fragments.put(position, DataDateFragment.newInstance(type, position))
        }
        return fragments.get(position)
    }

    companion object {
        fun newInstance(position: Int): DateDetailFragment {
            val bundle = Bundle()
            bundle.putInt("type", position)
            val fragment = DateDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
