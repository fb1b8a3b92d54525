/*
 * Wraps a single-object response body on top of BaseResult.
 */
package com.obvavex.base.model.entity

class SimpleResult<T> : BaseResult() {
    var body : T? = null
    val notEmpty : Boolean
    get() {
        if (!isSuccess) return false
        val body = this@SimpleResult.body ?: return false

        // Lists and maps count only when they hold elements; any other non-null type counts as
        // present whatever its content.
        if (body is List<*>) {
            if (body.isNotEmpty()) return true
        } else if (body is Map<*,*>) {
            if (body.isNotEmpty()) return true
        } else {
            return true
        }
        return false
    }

}
