package com.obvavex.main.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.main.model.entity.EarnItemEntity
import com.obvavex.main.model.entity.InviteStateEntity
import com.obvavex.main.model.entity.RecommendItemEntity

/**
 * 首页接口
 */
object MainApi : BaseApi() {

    /**
     * 获取精选合集列表
     * @param compilationsName String 合集名称，可选，为空则不按名称过滤
     * @param pageNum Int 分页
     * @param observer ResultObserver<PageResult<RecommendItemEntity>>
     */
    fun getRecommendList(
        isDouYin: Boolean = true, compilationsName: String = "", pageNum: Int, observer: ResultObserver<PageResult<RecommendItemEntity>>
    ) {
        val params = mutableMapOf<String, Any>()
        // Any false isDouYin selects KUAI_SHOU.
        params["poolType"] = if (isDouYin) "DOU_YIN" else "KUAI_SHOU"
        // A blank name, empty or whitespace only, leaves the key out, so the list is not filtered
        // by name.
        if (compilationsName.isNotBlank()) {
            params["compilationsName"] = compilationsName
        }
        params["pageNum"] = pageNum
        doGet(
            "/cdp/app/popularization/list/compilations", params, observer
        )
    }

    /**
     * 获取邀请码状态
     * @param observer ResultObserver<SimpleResult<InviteStateEntity>>
     */
    fun getInviteState(observer: ResultObserver<SimpleResult<InviteStateEntity>>) {
        val params: MutableMap<String, Any>? = null
        doGet(
            "/cdp/app/popularization/check", params, observer
        )
    }

    /**
     * 获取赚钱列表
     * @param lastId Long 节点，可选，不大于0则为第一页
     * @param observer ResultObserver<PageResult<EarnItemEntity>>
     */
    fun getEarnList(
        isDouYin: Boolean = true, lastId: Long = 0L, observer: ResultObserver<PageResult<EarnItemEntity>>
    ) {
        val params = mutableMapOf<String, Any>()
        // This endpoint takes the platform as the string "1" or "2", while createEarn sends the
        // integer 1 or 2.
        params["talentPromotePlatform"] = if (isDouYin) "1" else "2"
        // Paging is by cursor: a lastId of 0 or less leaves the key out and requests the first
        // page, and each page asks for 10 rows.
        if (lastId > 0) {
            params["lastId"] = lastId
        }
        params["rows"] = 10
        doGet("/cdp/spread_batch/list", params, observer)
    }

    /**
     * 生成赚钱推广
     * @param compilationsId Long 合集id
     * @param title String 标题
     * @param observer ResultObserver<SimpleResult<EarnItemEntity>>
     */
    fun createEarn(
        isDouYin: Boolean = true, compilationsId: Long, title: String, observer: ResultObserver<SimpleResult<EarnItemEntity>>
    ) {
        // enterSequence is always sent as 0.
        postWithForm(
            "/cdp/spread_batch/generate", mapOf<String, Any>(
                "compilationsId" to compilationsId,
                "title" to title,
                "talentPromotePlatform" to if (isDouYin) 1 else 2,
                "enterSequence" to 0
            ), observer
        )
    }
}
