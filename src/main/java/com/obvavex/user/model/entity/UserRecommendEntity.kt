/*
 * Invite-code data from UserApi.getCode. The helpers test organizationIdentity by exact,
 * case-sensitive match.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class UserRecommendEntity(
    val invitationCode: String,
    val isCommander: Boolean,
    val organizationIdentity: String,
):IEntity{
    fun isBigLead(): Boolean{
        return organizationIdentity == "COMMANDER"
    }

    fun isSmallLead(): Boolean{
        return organizationIdentity == "COMMANDER_II"
    }
}
