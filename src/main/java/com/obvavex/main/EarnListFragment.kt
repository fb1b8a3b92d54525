/*
 * Lists earnings records for one of two sources, chosen by a boolean argument, and pages through
 * them with an id cursor. Loading from the start is triggered by onCreate, the invite event, a
 * source-specific create event and pull-to-refresh, all through getData. getData resets the cursor
 * and rebuilds the adapter, and getEarnList then replaces the rows or appends to them. Nothing
 * loads while the invite state is false.
 */
package com.obvavex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.DateUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeFragmentEarnListBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.EarnItemEntity
import com.obvavex.main.module.MainManager

class EarnListFragment : BaseFragment() {

    companion object {
        /**
         * The flag travels in the arguments Bundle and is read back in onCreate.
         */
        fun newInstance(isDouYin: Boolean): EarnListFragment {
            val args = Bundle()
            args.putBoolean("isDouYin", isDouYin)
            val fragment = EarnListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by lazy { HomeFragmentEarnListBinding.inflate(layoutInflater) }
    private var isDouYin = true
    private var earnAdapter: BaseQuickAdapter<EarnItemEntity, BaseViewHolder>? = null
    /**
     * A value of 0 means the first page; after each non-empty page it becomes the id of that
     * page's last item.
     */
    private var lastId: Long = 0
    private var searchContent: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments, it falls back to the true source.
        isDouYin = arguments?.getBoolean("isDouYin") ?: true
        getData()
        addDelegate(EventBus.bindInvite) { _, _ -> getData() }
        // The event it listens to depends on the source, so a create event for one source reloads
        // only the matching list.
        addDelegate(if (isDouYin) EventBus.createDouYin else EventBus.createKuaiShou) { _, _ -> getData() }
    }

    private fun getData() {
        // initView runs on each call, so every reload installs a new adapter; the response reads
        // earnAdapter only when it arrives, and fills whichever adapter is current at that time.
        if (Constants.inviteState) {
            lastId = 0
            getEarnList()
            initView()
        }else{
            binding.swipeRefresh.setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun initView() {
        binding.swipeRefresh.setOnRefreshListener {
            getData()
            binding.swipeRefresh.isRefreshing = false
        }
        // 设置 RecyclerView
        binding.rcRecommend.layoutManager =  LinearLayoutManager(baseActivity!!)
        // Rows with a null holder or item are left unbound; the tvGo button passes the row's
        // entity to MainManager.goSkip.
        earnAdapter = object : BaseQuickAdapter<EarnItemEntity, BaseViewHolder>(
            binding.rcRecommend, R.layout.home_item_earn_list, null
        ) {
            override fun convert(
                helper: BaseViewHolder?, item: EarnItemEntity?, position: Int, isScrolling: Boolean
            ) {
                if (helper != null && item != null) {
                    helper.setText(R.id.tvName,item.compilationsName.toString())
                    helper.setText(R.id.tvTitle,item.remark)
                    helper.setText(R.id.tvIncome,CommUtil.getYuan(item.cpsIncome))
                    helper.setText(R.id.tvTime,DateUtil.getFullDateTime(item.createTime).toString())
                    helper.getView<TextView>(R.id.tvGo).setOnClickListener {
                        MainManager.goSkip(item)
                    }
                }
            }
        }.apply {
            // Loading more fetches the page that follows the current lastId.
            setOnLoadMoreListener {
                getEarnList()
            }
        }
        binding.rcRecommend.adapter = earnAdapter
    }

    private fun getEarnList() {
        // The page that shows the loading ends it, even if this fragment was removed meanwhile.
        val activity = baseActivity!!
        activity.startLoading()
        // Example: a load-more request is sent with lastId 57, and a refresh then sets lastId to
        // 0; when the old answer arrives, from is 57 and lastId is 0, so the answer is dropped.
        val from = lastId
        MainApi.getEarnList(isDouYin, lastId, object : ResultObserver<PageResult<EarnItemEntity>>() {
            override fun onResponse(result: PageResult<EarnItemEntity>) {
                // The loading indicator is stopped before the staleness check, so each request
                // that started the indicator also ends it.
                activity.stopLoading()
                // An answer to a page that a refresh has since replaced is dropped.
                if (from != lastId) return
                binding.llEmpty.visibility=View.GONE
                // When lastId is 0 the rows are replaced, otherwise they are appended; a page
                // whose last item has id 120 moves the cursor to 120.
                if (result.notEmpty) {
                    if (lastId == 0L) earnAdapter?.setNewData(result.body!!)
                    else earnAdapter?.addData(result.body!!)
                    earnAdapter?.loadMoreComplete()
                    lastId = result.body!![result.body!!.size - 1].id
                } else {
                    // The empty layout appears only when the very first page is empty; loadMoreEnd
                    // stops further paging in every empty case.
                    if (lastId == 0L){
                        binding.llEmpty.visibility=View.VISIBLE
                    }
                    earnAdapter?.loadMoreEnd(true)
                }
            }
        })
    }


    override fun show() {
    }

    /**
     * Hiding is left to the base class; show deliberately does nothing here.
     */
    override fun hide() {
        super.hide()
    }


}
