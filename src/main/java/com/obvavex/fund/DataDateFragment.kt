/*
 * Shows income and refund totals for one date range, with two tab pages of DataRecordFragment
 * beneath them. onCreate reads type and dateType, turns dateType into startDate and endDate, and
 * builds the pager and tabs. On the first resume only, it loads totals through FundApi and
 * subscribes to EventBus events that reload them. getFragment caches the pages by position, and
 * the adapter and the tab listener share that cache.
 */
package com.obvavex.fund

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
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
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.DateDayUtil
import com.obvavex.fund.databinding.FundFragmentDateBinding
import com.obvavex.fund.model.FundApi
import com.obvavex.fund.model.IncomeEntity

class DataDateFragment: BaseFragment() {

    /**
     * The binding is lazy, so initView in onCreate inflates the layout before onCreateView returns
     * that same root.
     */
    private val binding by lazy { FundFragmentDateBinding.inflate(layoutInflater) }

    private var type = 0
    private var dateType = 0
    private var isLoad = false

    private var fragments = SparseArray<BaseFragment>()
    private var startDate = ""
    private var endDate = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as 0.
        type = arguments?.getInt("type") ?: 0
        dateType = arguments?.getInt("dateType") ?: 0
        CommUtil.logTest("DataDateFragment$dateType")
        // Maps dateType to a range. For example, 2 gives sevenDay to today and 5 gives last
        // month's first to last day. Any other value leaves both dates empty.
        when (dateType) {
            0 -> {
                startDate = DateDayUtil.today
                endDate = DateDayUtil.today
            }
            1 -> {
                startDate = DateDayUtil.yesterday
                endDate = DateDayUtil.yesterday
            }
            2 -> {
                startDate = DateDayUtil.sevenDay
                endDate = DateDayUtil.today
            }
            3 -> {
                startDate = DateDayUtil.fifteenDay
                endDate = DateDayUtil.today
            }
            4 -> {
                startDate = DateDayUtil.currentMonthStart
                endDate = DateDayUtil.today
            }
            5 -> {
                startDate = DateDayUtil.lastMonthStart
                endDate = DateDayUtil.lastMonthEnd
            }
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // isLoad limits this block to the first resume, so the delegates are registered once per
        // instance and later resumes do not refetch.
        if (!isLoad) {
            // Without inviteState, the first load waits for the bindInvite event.
            if (Constants.inviteState) getData()
            addDelegate(EventBus.bindInvite) { _, _ -> getData() }
            // An updateRecord event triggers a reload only when its first argument equals this
            // fragment's dateType.
            addDelegate(EventBus.updateRecord) { _, it ->
                val type = it.getOrNull(0)
                if (type != null && type as Int == dateType) getData()
            }
            isLoad = true
        }
    }

    private fun getData() {
        FundApi.getIncome(type, startDate, endDate, object : ResultObserver<SimpleResult<IncomeEntity>>() {
            override fun onResponse(result: SimpleResult<IncomeEntity>) {
                // When notEmpty is false nothing is written, so the text views keep their earlier
                // values.
                if (result.notEmpty) {
                    binding.tvUnIncome.text = "￥${result.body!!.refundsIncome}"
                    binding.tvIncome.text = "￥${result.body!!.income}"
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.trendViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Passing true builds a new DataRecordFragment on every adapter request and
                // replaces the cached one. The cache therefore holds the instance most recently
                // given to the pager.
                return getFragment(position, true)
            }

            override fun getItemCount(): Int {
                return 2
            }
        }

        // The empty configuration callback leaves tab titles to the custom views set by
        // setTabInfo.
        TabLayoutMediator(binding.trendTabLayout, binding.trendViewPager, true) { _, _ -> }.attach()
        binding.trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                // Looks up the cached page without forcing a new instance, and creates one only if
                // none is cached.
                getFragment(tab.position).hide()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
            }
        })

        // A limit of 2 keeps both pages alive off screen.
        binding.trendViewPager.offscreenPageLimit = 2
        binding.trendViewPager.currentItem = 0
        // Titles are set only here. Later calls from the listener pass no text, so the titles
        // stay. Tab 0 starts selected.
        setTabInfo(binding.trendTabLayout.getTabAt(0)!!, true, "收益明细")
        setTabInfo(binding.trendTabLayout.getTabAt(1)!!, false, "退款明细")
    }

    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        // The custom view is inflated once per tab and reused on every later call.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.fund_view_tab_type)
        }
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val ivLine = tab.customView!!.findViewById<ImageView>(R.id.ivLine)
        if (text.isNotBlank()) {
            tvTitle.text = text
        }
        if (selected) {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_151516))
            ivLine.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_808080))
            ivLine.visibility = View.GONE
        }
    }

    /**
     * Pages are keyed by position. Position 0 is created with the flag true and position 1 with
     * false, and both pass this fragment's type and dateType.
     */
    fun getFragment(position: Int, createIfNull: Boolean = false): BaseFragment {
        if (fragments.get(position) == null || createIfNull) {
            fragments.put(position, DataRecordFragment.newInstance(type, dateType, position == 0))
        }
        return fragments[position]
    }

    companion object {
        /**
         * onCreate reads these arguments back under the same keys.
         */
        fun newInstance(type: Int, dateType: Int): DataDateFragment = DataDateFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("dateType", dateType)
            }
        }
    }
}
