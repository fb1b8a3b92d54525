/*
 * Result type of FundApi.getIncome, holding income and refunded income totals.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class IncomeEntity(
    val income: Double,
    val refundsIncome: Double
) : IEntity
