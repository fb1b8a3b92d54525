/*
 * Holds one process-wide flag, skipRed, which is false until set.
 */
package com.obvavex.main.model.entity

object MainConstants {
    private var skipRed = false

    fun setSkipRed(skipRed: Boolean) {
        this.skipRed = skipRed
    }

    fun isSkipRed(): Boolean = skipRed
}
