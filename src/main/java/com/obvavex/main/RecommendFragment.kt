/*
 * Shows a paged, searchable list of recommended items in a swipe-refresh list, and lets the user
 * create an earn entry from any row through a dialog. onCreate reads the isDouYin flag and calls
 * getData, which builds the list and loads page 1 only while Constants.inviteState is true.
 * Otherwise a pull-to-refresh only hides the spinner. pageNum and searchContent are shared by
 * refresh, search, load-more and bindInvite events, and every fetch reads both. A confirmed create
 * calls MainApi.createEarn, raises the row's count, navigates with MainManager.goSkip and posts an
 * EventBus event.
 */
package com.obvavex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeDialogCreateBinding
import com.obvavex.main.databinding.HomeFragmentRecommendBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.EarnItemEntity
import com.obvavex.main.model.entity.RecommendItemEntity
import com.obvavex.main.module.MainManager

class RecommendFragment : BaseFragment() {
    /**
     * Lazy, so getData in onCreate can touch the views before onCreateView runs: the first access
     * inflates the layout, and onCreateView returns that same root.
     */
    private val binding by lazy { HomeFragmentRecommendBinding.inflate(layoutInflater) }
    /**
     * Set only by initView, so it stays null while inviteState is false, and every ?. call on it
     * does nothing until then.
     */
    private var recommendAdapter: BaseQuickAdapter<RecommendItemEntity, BaseViewHolder>? = null

    /**
     * Overwritten in onCreate. It is sent with both API calls and picks which EventBus event
     * follows a create.
     */
    var isDouYin = true
    /**
     * Set only by getSearch, so it is always either empty or non-blank text.
     */
    private var searchContent = ""
    /**
     * The page the next fetch asks for. When it is 1, the answer replaces the list instead of
     * being appended, and it rises by one after each non-empty page.
     */
    private var pageNum = 1
    var s = "qwertyuiopasdfghjklzxcvbnm"
    var s1 = "dfghjklzxcvbnmqwertyuiopas"
    var s2 = "asdfghjqwertyuiopklzxcvbnm"

    companion object {
        /**
         * The flag goes into the arguments bundle, because onCreate reads it from there, not from
         * a constructor.
         */
        fun newInstance(isDouYin: Boolean): RecommendFragment {
            val bundle = Bundle()
            bundle.putBoolean("isDouYin", isDouYin)
            return RecommendFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only null arguments give true; a bundle without the key gives false from getBoolean.
        isDouYin = arguments?.getBoolean("isDouYin") ?: true
        getData()
        // Each bindInvite event reruns getData, so a fragment created while inviteState was false
        // builds and loads its list once the event arrives.
        addDelegate(EventBus.bindInvite) { _, _ ->
            getData()
        }
    }

    private fun getData() {
        if (Constants.inviteState) {
            pageNum = 1
            initView()
            getRecommend()
        } else {
            binding.swipeRefresh.setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * A null or blank query becomes "", and the search restarts from page 1.
     */
    fun getSearch(search: String?) {
        searchContent = search.let {
            if (it.isNullOrBlank())
                ""
            else
                it
        }
        pageNum = 1
        getRecommend()
    }

    private fun initView() {
        // The spinner is hidden at once, not when the answer arrives.
        binding.swipeRefresh.setOnRefreshListener {
            pageNum = 1
            getRecommend()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.rcRecommend.layoutManager = LinearLayoutManager(baseActivity)
        recommendAdapter = object :
            BaseQuickAdapter<RecommendItemEntity, BaseViewHolder>(
                binding.rcRecommend, R.layout.home_item_recommend_list, null
            ) {
            override fun convert(
                helper: BaseViewHolder?,
                item: RecommendItemEntity?,
                position: Int,
                isScrolling: Boolean
            ) {
                // A row with a null holder or item is left as it was.
                if (helper != null && item != null) {
                    // If glideRequests is null, the cover is not loaded.
                    helper.getView<ImageView>(R.id.ivCover).let { coverImg ->
                        glideRequests?.load(item.coverImgUrl)?.into(coverImg)
                    }
                    helper.setText(R.id.tvName, item.title)
                    helper.setText(R.id.tvUpdate, "${item.updateOfEpisodes}集")
                    val tvNumber = helper.getView<TextView>(R.id.tvNumber)
                    tvNumber.text = item.spreadNum.toString()
                    val tvGo = helper.getView<TextView>(R.id.tvGo)
                    // Each bind replaces the row's click listener, so the dialog always works on
                    // the item currently bound to that row.
                    tvGo.setOnClickListener {
                        object : BaseDialog(baseActivity) {
                            /**
                             * Inside the dialog this binding shadows the fragment's, so binding
                             * here means the dialog layout.
                             */
                            private lateinit var binding: HomeDialogCreateBinding
                            override fun getBindingView(inflater: LayoutInflater): View {
                                binding = HomeDialogCreateBinding.inflate(inflater)
                                return binding.root
                            }

                            override fun initView(view: View) {
                                // Default name: title + current seconds + one random letter from each alphabet
                                binding.tvName.text =
                                    item.title + System.currentTimeMillis() / 1000 + s.random() + s1.random() + s2.random()

                                binding.tvCancel.setOnClickListener {
                                    dismiss()
                                }
                                binding.tvOk.setOnClickListener {
                                    // The loading state is stopped in onResponse whether or not
                                    // the result has content; the !! throws if the fragment has no
                                    // activity.
                                    baseActivity!!.startLoading()
                                    // The name sent is whatever tvName holds when OK is tapped,
                                    // not necessarily the default set above.
                                    MainApi.createEarn(
                                        isDouYin, item.id, binding.tvName.text.toString(),
                                        object :
                                            ResultObserver<SimpleResult<EarnItemEntity>>() {
                                            override fun onResponse(result: SimpleResult<EarnItemEntity>) {
                                                baseActivity!!.stopLoading()
                                                // Only a result with content changes the count,
                                                // navigates and posts; the dialog is dismissed in
                                                // both cases.
                                                if (result.notEmpty) {
                                                    // The count is raised by one on the tapped item
                                                    // instead of being fetched again, and shows
                                                    // wherever that item's row is bound.
                                                    item.spreadNum++
                                                    recommendAdapter?.notifyDataSetChanged()
                                                    MainManager.goSkip(result.body!!)
                                                    EventBus.get().post(if (isDouYin) EventBus.createDouYin else EventBus.createKuaiShou)
                                                }
                                                dismiss()
                                            }
                                        })
                                }
                            }
                        }.show()
                    }
                }
            }
        }
        binding.rcRecommend.adapter = recommendAdapter
        // Load-more asks for pageNum, which already points one past the last page shown.
        recommendAdapter?.setOnLoadMoreListener {
            getRecommend()
        }
    }

    private fun getRecommend() {
        // Captured so the answer can be checked against the state at request time. Example: page 3
        // for "abc" is in flight when the user refreshes; pageNum is back to 1, so that answer is
        // dropped.
        val page = pageNum
        val search = searchContent
        MainApi.getRecommendList(isDouYin, searchContent, pageNum,
            object : ResultObserver<PageResult<RecommendItemEntity>>() {
                override fun onResponse(result: PageResult<RecommendItemEntity>) {
                    // An answer to a page or search that a refresh or new search has since replaced
                    // is dropped.
                    if (page != pageNum || search != searchContent) return
                    // Hidden first; it is shown again only when page 1 comes back empty.
                    binding.llEmpty.visibility = View.GONE
                    if (result.notEmpty) {
                        // Example: ten items for page 1 become the whole list and pageNum moves to
                        // 2; the next load-more appends page 2.
                        if (pageNum == 1)
                            recommendAdapter?.setNewData(result.body!!)
                        else
                            recommendAdapter?.addData(result.body!!)
                        recommendAdapter?.loadMoreComplete()
                        pageNum++
                    } else {
                        // An empty later page keeps the rows already shown, and loadMoreEnd(true)
                        // stops further load-more calls.
                        if (pageNum == 1) {
                            recommendAdapter?.clearData()
                            binding.llEmpty.visibility = View.VISIBLE
                        }
                        recommendAdapter?.loadMoreEnd(true)
                    }
                }
            })
    }

    /**
     * Nothing reloads on show. The list changes only on refresh, search, load-more or a bindInvite
     * event.
     */
    override fun show() {

    }

    override fun hide() {
        super.hide()

    }
}
