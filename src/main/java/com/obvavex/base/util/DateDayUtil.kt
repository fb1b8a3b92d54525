package com.obvavex.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dates for the record ranges as "yyyy-MM-dd", computed when read.
 */
object DateDayUtil {

    val today: String
        get() = daysAgo(0)

    val yesterday: String
        get() = daysAgo(1)

    /** Start of the last 7 days, today included. */
    val sevenDay: String
        get() = daysAgo(6)

    /** Start of the last 15 days, today included. */
    val fifteenDay: String
        get() = daysAgo(14)

    val currentMonthStart: String
        get() = format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) })

    val lastMonthStart: String
        get() = format(Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        })

    val lastMonthEnd: String
        get() = format(Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DAY_OF_MONTH, -1)
        })

    private fun daysAgo(days: Int): String =
        format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) })

    private fun format(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
}
