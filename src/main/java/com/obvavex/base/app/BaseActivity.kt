package com.obvavex.base.app

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.DataCollection

/**
 * Base of every page: registers with AppProxy.activityManager, traces the page unless
 * disableTrace, and offers toasts, dialogs, loading and the storage permission.
 */
open class BaseActivity : AppCompatActivity() {

    var disableTrace = false

    /** Resumed and not finishing. */
    val isRunning: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isFinishing

    val pageClassName: String
        get() = javaClass.name

    private var loadingDialog: Dialog? = null
    private var permissionCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppProxy.activityManager.add(this)
    }

    override fun onResume() {
        super.onResume()
        if (!disableTrace) DataCollection.onPageResume(this, pageClassName)
    }

    override fun onPause() {
        super.onPause()
        if (!disableTrace) DataCollection.onPagePause(this)
    }

    override fun onDestroy() {
        stopLoading()
        AppProxy.activityManager.remove(this)
        super.onDestroy()
    }

    open fun needShowFloatView(): Boolean = false

    /**
     * Lets the page draw under a transparent status bar and gives view (the top spacer) the status
     * bar's height. dark = dark status bar icons.
     */
    fun setStatusBarAlphaForView(view: View?, dark: Boolean = true) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
        view?.layoutParams?.let {
            it.height = statusBarHeight()
            view.layoutParams = it
        }
    }

    /**
     * A status bar of the given colour with dark icons.
     */
    fun setStatusBarLightMode(color: Int) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun showToast(msg: String) {
        Contexts.showToast(msg)
    }

    /**
     * 确定 calls back true; 取消 or cancelling the dialog calls back false.
     */
    fun showConfirmDialog(msg: String, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton("确定") { _, _ -> callback(true) }
            .setNegativeButton("取消") { _, _ -> callback(false) }
            .setOnCancelListener { callback(false) }
            .show()
    }

    /**
     * A message the user must acknowledge: only 确定, not cancelable.
     */
    fun showStrongDialog(msg: String) {
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("确定", null)
            .show()
    }

    fun startLoading() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .create()
            .also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun stopLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun hideKeyboard() {
        val token = (currentFocus ?: window.decorView).windowToken
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    /**
     * Asks for the storage permission this SDK needs to save into the album and calls back
     * whether it was granted; at once when it already is.
     */
    fun checkStoragePermissions(callback: (Boolean) -> Unit) {
        val permission = when {
            Build.VERSION.SDK_INT >= 33 -> Manifest.permission.READ_MEDIA_IMAGES
            Build.VERSION.SDK_INT >= 29 -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
            return
        }
        permissionCallback = callback
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestStorage)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestStorage) {
            val callback = permissionCallback
            permissionCallback = null
            callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    companion object {
        private const val requestStorage = 0x51
    }
}
