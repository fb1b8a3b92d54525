/*
 * Event constants whose click and calculate methods take parameters but only read
 * Constants.isRelease.
 */
package com.obvavex.base.model.collection

import com.obvavex.base.model.Constants

enum class UmengEvent {
    MsgGujiBBH5,
    ;

    fun click() {
        click(null)
    }

    fun click(params: Map<String, String>? = null) {
        Constants.isRelease
    }

    fun calculate(map: Map<String, String>, du: Int) {
        Constants.isRelease
    }
}
