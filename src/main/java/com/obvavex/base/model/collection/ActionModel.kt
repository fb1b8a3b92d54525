package com.obvavex.base.model.collection

/**
 * One click event kept in LocalInfo until upload.
 */
class ActionModel {
    var actionName: String = ""
    var businessType: String = ""
    var pageName: String = ""
    var entityName: String = ""
    var actionType: String = ""
    var extendTag: String = ""
}
