package com.obvavex.base.model.entity

class UserInfoEntity : IEntity {
    var userId: Long = 0
    var userToken: String = ""
    var mobile: String = ""
    var productUserId: Long = 0
    var nickName: String = ""
    var isCommander: Boolean = false
    var authUserDTO: AuthUserDTO? = null

    /**
     * A user counts only with a positive id.
     */
    val isReal: Boolean
        get() = userId > 0

    class AuthUserDTO : IEntity {
        // epoch seconds
        var createTime: Long = 0
    }
}
