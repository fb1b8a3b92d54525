/*
 * Server entity of version fields, each defaulting to empty, zero or false.
 */
package com.obvavex.base.model.entity

class AppVersion : IEntity {
    var versionCode: Int = 0
    var versionName: String = ""
    var url: String = ""
    var content: String = ""
    var force: Boolean = false
}
