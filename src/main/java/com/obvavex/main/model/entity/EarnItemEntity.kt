package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * isDouyin is true only when spreadMode exactly equals SHORT_THEATER_PROMOTION_TIKTOK, so any
 * other mode, including an empty one, reads as not Douyin.
 */
data class EarnItemEntity(
    // 充值金额
    val recharge: Double,
    // 充值次数
    val rechargeNum: Int,
    // 充值人数
    val rechargeUserNum: Int,
    // 预估收益
    val income: Double,
    // CPS预估收益
    val cpsIncome: Double,
    // 创建时间
    val createTime: Long,
    // id
    val id: Long,
    // 名称
    val compilationsName: String,
    // 备注
    val remark: String,
    // 快手路径
    val kuaiShouPagePath: String,
    // 抖音路径
    val douYinPagePath: String,
    // 推广模式
    val spreadMode: String,
    // 推广小程序appId
    val talentPromoteMiniProgramAppId: String,
) : IEntity {

    // 推广模式，返回true为抖音
    val isDouyin: Boolean
        get() = spreadMode == "SHORT_THEATER_PROMOTION_TIKTOK"
}
