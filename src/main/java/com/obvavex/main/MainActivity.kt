/*
 * Hosts the four bottom tabs as fragments in one container, showing one at a time and hiding the
 * rest. Startup, new intents, restart and the companion helpers all go through switchTab.
 * switchTab records the tab, updates the icon selection and calls switchPage, which adds or shows
 * the fragment found by its class-name tag and hides the previous one. A Box extra under
 * "objValue" picks the starting tab or, for codes above 1000, a follow-up action. On restore,
 * saved fragments are removed so they can be created again, and the tab that was showing is chosen
 * again.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.util.EmulatorDetector
import com.obvavex.fund.DataFragment
import com.obvavex.main.databinding.HomeActivityMainBinding
import com.obvavex.user.PersonFragment
import java.io.Serializable

class MainActivity : BaseActivity() {
    lateinit var binding: HomeActivityMainBinding
    /**
     * Holds an index into fragmentNames; switchTab also copies it to Constants.currentTab.
     */
    var currentTab = tabHome
    private var lastFragment: BaseFragment? = null
    /**
     * The order must match the tab constants (tabHome 0, tabEarn 1, tabData 2, tabMine 3), and
     * each class name serves as both the fragment tag and the saved-state key.
     */
    private val fragmentNames = arrayOf(
        HomeFragment::class.java,
        EarnFragment::class.java,
        DataFragment::class.java,
        PersonFragment::class.java
    )
    private var isInflated = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // On an emulator the activity manager's kill is called and none of the setup below runs.
        if (EmulatorDetector.isEmulator()){
            AppProxy.activityManager.kill()
            return
        }
        super.onCreate(savedInstanceState)
        setStatusBarLightMode(Color.WHITE)
        binding = HomeActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isInflated = true
        // Stays -1 when there is no saved state or no saved fragment was showing; initView then
        // falls back to tabHome.
        var tab = -1
        if (savedInstanceState != null) { //检查恢复的实例
            val transaction = supportFragmentManager.beginTransaction()
            fragmentNames.forEachIndexed { index, clazz ->
                val f = supportFragmentManager.getFragment(savedInstanceState, clazz.name) as? BaseFragment
                if (f != null) {
                    if (f.isAdded && f.isShowing) tab = index
                    // Restored fragments are removed so switchPage creates fresh ones; commitNow
                    // finishes the removal before initView looks them up by tag.
                    transaction.remove(f)
                }
            }
            transaction.commitNow()
        }
        initView(tab)
    }

    private fun initView(lastTab: Int) {
        disableTrace = true
        binding.mainTabHome.setOnClickListener { switchTab(tabHome, true) }
        binding.mainTabMine.setOnClickListener { switchTab(tabMine, true) }
        binding.mainTabData.setOnClickListener { switchTab(tabData, true) }
        binding.mainTabEarn.setOnClickListener { switchTab(tabEarn, true) }
        val box = intent.getSerializableExtra("objValue") as? SplashActivity.Box
        // A valid tab in the Box wins, e.g. to = 2 opens tabData; to = 1007 is out of range, so
        // lastTab is used when above 0, else tabHome (both -1 and 0 give tabHome).
        currentTab = if (box != null && box.to < fragmentNames.size && box.to >= 0) box.to else
            if (lastTab > tabHome) lastTab else tabHome
        switchTab(currentTab)
        // Only codes above 1000 reach parseBox; toPersonal (1002) gets there but matches no branch
        // there.
        if (box != null && box.to > 1000) parseBox(box)
        ModuleRouter.onHomeChanged(true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike initView, an out-of-range code such as 1007 just shows tabHome and never reaches
        // parseBox.
        if (isInflated) when (val box = intent?.getSerializableExtra("objValue")) {
            is SplashActivity.Box -> if (box.to in fragmentNames.indices) {
                switchTab(box.to)
            } else switchTab(tabHome)
            else -> switchTab(tabHome)
        }
    }

    private fun parseBox(box: SplashActivity.Box) {
        // The web page opens only when the Box has a positive id or a non-empty url.
        if (box.id > 0 || box.url.isNotEmpty()) when (box.to) {
            toWeb -> WebViewActivity.start(this@MainActivity, box.url, true)
        }
    }

    /**
     * position must be within fragmentNames.indices, or the array lookup in the last line throws.
     */
    fun switchTab(position: Int, isClick: Boolean = false) {
        currentTab = position
        Constants.currentTab = currentTab
        checkTabIcon()
        switchPage(fragmentNames[position])
    }

    private fun checkTabIcon() {
        binding.mainTabHomeIcon.isSelected = currentTab == tabHome
        binding.mainTabEarnIcon.isSelected = currentTab == tabEarn
        binding.mainTabMineIcon.isSelected = currentTab == tabMine
        binding.mainTabDataIcon.isSelected = currentTab == tabData

    }

    private fun switchPage(clazz: Class<out BaseFragment>) {
        supportFragmentManager.apply {
            val transaction = beginTransaction()
            var fragment = findFragmentByTag(clazz.name) as? BaseFragment
            if (fragment == null) {
                // Needs a public no-argument constructor; the new fragment is tagged with its
                // class name so the lookup above finds it next time.
                fragment = clazz.newInstance()
                transaction.add(R.id.flMainContainer, fragment, clazz.name)
            } else if (!fragment.isShowing) {
                transaction.show(fragment)
                fragment.show()
            }
            // Reselecting the current tab leaves it visible, because hiding is skipped when
            // lastFragment is the same fragment.
            lastFragment?.apply {
                if (this != fragment) {
                    hide()
                    transaction.hide(this)
                }
            }

            // Allowing state loss lets tab switches run after state has been saved, for example
            // through switchToTab; such a change may then be missing after a restore.
            transaction.commitAllowingStateLoss()
            lastFragment = fragment
        }
    }

    private fun hideLastFragment() = lastFragment?.takeIf { it.isAdded }?.apply {
        hide()
        supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
    }

    override fun needShowFloatView(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the fragment last shown by switchPage.
        lastFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Portrait is forced first; the app's activities are finished only if the dialog is
        // confirmed.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showConfirmDialog("是否确定退出APP") {
            if (it) AppProxy.activityManager.finishAll()
        }
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        if (isInflated) {
            // Re-applies the current tab so its fragment is shown again, then calls show() only if
            // it still reports isShowing.
            switchTab(currentTab)
            lastFragment?.apply {
                if (isShowing) show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isInflated) {
            // Calls only the fragment's hide() hook without a transaction, so the fragment stays
            // shown in the fragment manager.
            lastFragment?.hide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isInflated) {
            // Each added tab fragment is saved under its class name before super, matching the
            // getFragment lookup in onCreate.
            fragmentNames.forEach {
                supportFragmentManager.findFragmentByTag(it.name)?.let { fragment ->
                    if (fragment is BaseFragment)
                        supportFragmentManager.putFragment(outState, it.name, fragment)
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ModuleRouter.onHomeChanged(false)
    }

    companion object {
        const val toPersonal = 1002
        const val toWeb = 1007
        const val tabHome = 0
        const val tabEarn = 1
        const val tabData = 2
        const val tabMine = 3
        /**
         * Calls the activity manager's finishAfterClass with MainActivity, then switches only if
         * the current activity is a MainActivity.
         */
        fun switchToTab(mainTab: Int) {
            AppProxy.activityManager.finishAfterClass(MainActivity::class.java)
            (Contexts.currentActivity as? MainActivity)?.switchTab(mainTab)
        }
        fun start(context: Context?, box: SplashActivity.Box? = null) = (context ?: Contexts.context).let {
            val intent = Intent(it, MainActivity::class.java)
            // A null context falls back to Contexts.context; starting from that non-activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            if (it == Contexts.context) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (box != null) intent.putExtra("objValue", box)
            it.startActivity(intent)
            if (context is SplashActivity) {
                context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
        /**
         * Wraps flag in a Box with its one-argument constructor and delegates to the start above.
         */
        fun start(context: Context, flag: Int) {
            start(context, SplashActivity.Box(flag))
        }
    }
}
