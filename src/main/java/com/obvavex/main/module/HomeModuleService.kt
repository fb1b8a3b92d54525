/*
 * Acts as the home module's service singleton. It passes most lifecycle and routing hooks straight
 * to the BaseModuleService defaults. Its one behaviour of its own is clearing the skip-red flag in
 * MainConstants when the user logs out.
 */
package com.obvavex.main.module

import android.view.ViewGroup
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.main.model.entity.MainConstants

object HomeModuleService : BaseModuleService {

    override fun onLoad() {
        super.onLoad()
    }

    override fun onInit() {
    }

    override fun onLogChanged(isLogin: Boolean) {
        // Only a logout resets the flag; logging in leaves whatever value it already had.
        if (!isLogin) {
            MainConstants.setSkipRed(false)
        }
    }

    override fun onHomeChanged(isHome: Boolean) {
        super.onHomeChanged(isHome)
    }

    override fun parseWebScheme(scheme: String, map: Map<String, String>): Boolean {
        return super.parseWebScheme(scheme, map)
    }

    override fun handleGlobalMessage(code: Int, map: Map<String, Any>): Boolean {
        return super.handleGlobalMessage(code, map)
    }

    override fun handleGlobalAnimation(group:ViewGroup,params: AnimationParams): BasePlayerView {
        return super.handleGlobalAnimation(group,params)
    }

}
