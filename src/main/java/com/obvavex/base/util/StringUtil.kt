package com.obvavex.base.util

object StringUtil {
    private val mobileRegex = Regex("^1[3-9]\\d{9}$")

    /** Null or empty. */
    fun isBlank(s: String?): Boolean = s.isNullOrEmpty()

    /** Something left after trimming. */
    fun isNotTrimBlank(s: String?): Boolean = !s.isNullOrBlank()

    fun isEqual(a: String?, b: String?): Boolean = a == b

    /** A mainland China mobile number: 11 digits starting 13..19. */
    fun isMobile(s: String?): Boolean = s != null && mobileRegex.matches(s)
}
