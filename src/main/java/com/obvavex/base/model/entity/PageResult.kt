/*
 * Paged response wrapper; more pages are assumed while the returned body is non-empty.
 */
package com.obvavex.base.model.entity

/*
 * 带分页数据网络请求返回值
 */
class PageResult<T> : BaseResult() {
    var body : List<T>? = null

    val hasMore : Boolean
    get() = !body.isNullOrEmpty()

    val notEmpty : Boolean
    get() = isSuccess && !body.isNullOrEmpty()
}
