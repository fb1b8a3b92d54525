package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * auth is true once the user has bound an invite code.
 */
class InviteStateEntity : IEntity {
    var auth: Boolean = false
}
