/*
 * Lists orders, either income or refunds, for a date range derived from dateType, using cursor
 * paging through FundApi.getOrder. onCreate reads the arguments and fixes the range. The first
 * onResume loads data if the invite is bound and registers to load again on EventBus.bindInvite.
 * getData rebuilds the adapter and requests the first page with lastId 0. Each response moves the
 * cursor to the id of the last row it returned, and load-more requests the next page from there.
 */
package com.obvavex.fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.DateDayUtil
import com.obvavex.base.util.DateUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.fund.databinding.FundFragmentRecordBinding
import com.obvavex.fund.model.FundApi
import com.obvavex.fund.model.OrderEntity

class DataRecordFragment : BaseFragment() {

    private val binding: FundFragmentRecordBinding by lazy { FundFragmentRecordBinding.inflate(layoutInflater) }
    /**
     * Chooses pay time, the income amount and a "+" sign; otherwise refund time, refundsIncome and
     * "-".
     */
    private var isIncome = true
    private var type = 0
    private var dateType = 0
    private var startDate = ""
    private var endDate = ""
    private var isLoad = false
    /**
     * A value of 0 means the next response is a first page and replaces the list instead of
     * extending it.
     */
    private var lastId: Long = 0
    private var orderAdapter: BaseQuickAdapter<OrderEntity, BaseViewHolder>? = null

    companion object {
        fun newInstance(type: Int, dateType: Int, isIncome: Boolean): DataRecordFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("dateType", dateType)
            args.putBoolean("isIncome", isIncome)
            val fragment = DataRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, containers: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallbacks apply only when arguments is null; a bundle that lacks a key yields false
        // or 0.
        isIncome = arguments?.getBoolean("isIncome") ?: true
        type = arguments?.getInt("type") ?: 0
        dateType = arguments?.getInt("dateType") ?: 0
        // For example, dateType 2 spans sevenDay through today; any value outside 0 to 5 leaves
        // both dates at their initial values.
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
    }

    override fun onResume() {
        super.onResume()
        // isLoad limits loading and the delegate registration to the first resume, so the delegate
        // is never added twice.
        if (!isLoad) {
            if (Constants.inviteState) {
                getData()
            }
            addDelegate(EventBus.bindInvite) { _, _ ->
                getData()
            }
            isLoad = true
        }
    }

    private fun getData() {
        if (Constants.inviteState) {
            lastId = 0
            // initView installs a new adapter each time, so a bind event starts the list over.
            initView()
            getOrder()
        } else {
            // Without a bound invite, a pull only stops the spinner and nothing is requested.
            binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false }
        }
    }

    private fun initView() {
        // A pull resets the cursor, posts updateRecord with this dateType and clears the spinner
        // at once, without waiting for the reply.
        binding.swipeRefresh.setOnRefreshListener {
            lastId = 0
            EventBus.get().post(EventBus.updateRecord, dateType)
            getOrder()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.rcRecord.layoutManager = LinearLayoutManager(baseActivity!!)
        orderAdapter = object : BaseQuickAdapter<OrderEntity, BaseViewHolder>(binding.rcRecord, R.layout.fund_item_adapter, null) {
            override fun convert(helper: BaseViewHolder?, item: OrderEntity?, position: Int, isScrolling: Boolean) {
                if (null != helper && null != item) {
                    helper.setText(R.id.tvOrder, item.orderId.toString())
                    helper.setText(R.id.tvName, item.compilationsTitle)
                    helper.setText(R.id.tvTime, DateUtil.getFullDateTime(if (isIncome) item.payTime else item.refundsTime))
                    helper.setText(R.id.tvType, "平台:${item.ctypeName}")
                    // For example, an income of 12.5 renders "+￥12.5".
                    helper.setText(R.id.tvNumber, "${if (isIncome) "+" else "-"}￥${if (isIncome) item.income else item.refundsIncome}")
                }
            }
        }.apply { setOnLoadMoreListener { getOrder() } }
        binding.rcRecord.adapter = orderAdapter
    }

    private fun getOrder() {
        val from = lastId
        FundApi.getOrder(isIncome, type, startDate, endDate, lastId, object : ResultObserver<PageResult<OrderEntity>>() {
            override fun onResponse(result: PageResult<OrderEntity>) {
                // An answer to a page that a refresh has since replaced is dropped.
                if (from != lastId) return
                binding.llEmpty.visibility = View.GONE
                if (result.notEmpty) {
                    if (lastId == 0L) {
                        orderAdapter?.setNewData(result.body!!)
                    } else {
                        orderAdapter?.addData(result.body!!)
                    }
                    orderAdapter?.loadMoreComplete()
                    // For example, if the last row has id 5120, the next request sends 5120.
                    lastId = result.body!![result.body!!.size - 1].id
                } else {
                    // Only an empty first page clears the list and shows the empty view; an empty
                    // later page just ends load-more.
                    if (lastId == 0L) {
                        orderAdapter?.clearData()
                        binding.llEmpty.visibility = View.VISIBLE
                    }
                    orderAdapter?.loadMoreEnd(true)
                }
            }
        })
    }

}
