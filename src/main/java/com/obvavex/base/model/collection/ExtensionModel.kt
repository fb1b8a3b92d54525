package com.obvavex.base.model.collection

/**
 * Extra values of a click event, stored as JSON in ActionModel.extendTag.
 */
class ExtensionModel : HashMap<String, String>()
