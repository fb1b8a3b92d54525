package com.obvavex.base.activity

import android.os.Bundle
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.databinding.HomeActivitySplashBinding
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.PageRouter
import java.io.Serializable

/**
 * The launcher: opens the main page for a logged-in user, else the login page, then finishes.
 */
class SplashActivity : BaseActivity() {

    /**
     * What the main page opens: to is a tab (0..3) or an action above 1000 (e.g. toWeb with url).
     */
    class Box(val to: Int = 0, val id: Long = 0, val url: String = "") : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(HomeActivitySplashBinding.inflate(layoutInflater).root)
        if (UserConfig.isLogin) {
            PageRouter.openMainPage()
        } else {
            PageRouter.openLoginPage(this)
        }
        finish()
    }
}
