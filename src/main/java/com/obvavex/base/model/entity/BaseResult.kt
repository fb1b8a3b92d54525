package com.obvavex.base.model.entity

/**
 * Common answer of the server: {"code":200,"msg":"..."}; 200 means success.
 */
open class BaseResult {
    var code: Int = 0
    var msg: String = ""

    val isSuccess: Boolean
        get() = code == 200
}
