/*
 * Item type of the paged FundApi.getOrder results, with payment and refund amounts and times per
 * order.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class OrderEntity(
    val compilationsTitle: String,
    val ctypeName: String,
    val id: Long,
    val orderId: Long,
    val income: Double,
    val payTime: Long,
    val refundsIncome: Double,
    val refundsTime: Long
) : IEntity
