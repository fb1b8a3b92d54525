/*
 * Holds channel type codes used by DateDetailFragment and date-range codes 0 to 5.
 */
package com.obvavex.fund.model

object FundConstants {

    const val allType = 0

    const val wxType = 2

    const val dyType = 6


    const val todayType = 0
    const val yesterdayType = 1

    const val sevenType = 2
    const val fifteenType = 3
    const val currentMonthType = 4
    const val lastMonthType = 5
    const val ksType = 5

}
