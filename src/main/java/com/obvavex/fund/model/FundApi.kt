/*
 * Builds GET requests to the fund statistics endpoints through the inherited doGet, passing query
 * values as a map and handing the typed result to the caller's observer.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult

object FundApi : BaseApi() {

    fun getIncome(
        cType: Int,
        startDate: String,
        endDate: String,
        observer: ResultObserver<SimpleResult<IncomeEntity>>
    ) {
        doGet(
            "/cdp/app/popularization/order/aggregate",
            mapOf(
                "cType" to cType,
                "startDate" to startDate,
                "endDate" to endDate
            ), observer
        )
    }

    fun getOrder(
        income: Boolean = true,
        cType: Int,
        startDate: String,
        endDate: String,
        lastId: Long = 0,
        observer: ResultObserver<PageResult<OrderEntity>>
    ) {
        // pageNum is fixed at 10 for every call.
        val map = mutableMapOf<String, Any>(
            "cType" to cType,
            "startDate" to startDate,
            "endDate" to endDate,
            "pageNum" to 10
        )
        // A lastId of 0 means the first page and leaves the key out; e.g. lastId 42 adds lastId=42
        // to the four base parameters.
        if (lastId != 0L) {
            map["lastId"] = lastId
        }
        // income true picks the order-detail path; false picks the refunds-detail path with the
        // same parameters.
        doGet(
            if (income) {
                "/cdp/app/popularization/order/detail"
            } else {
                "/cdp/app/popularization/refunds/order/detail"
            }, map, observer
        )
    }

}
