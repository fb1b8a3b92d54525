/*
 * Shows one url in a WebView built in code with JavaScript on; start() builds the intent that
 * carries the url under keyUrl. Back steps through the page history before leaving, and the
 * WebView is destroyed with the activity.
 */
package com.obvavex.base.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvavex.base.app.BaseActivity

/**
 * Shows one web page; Back goes back in the page history first.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra loads an empty url.
        webView.loadUrl(intent.getStringExtra(keyUrl) ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val keyUrl = "url"

        fun start(context: Context, url: String, isNewTask: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(keyUrl, url)
            // A context that is not an Activity, such as the application, has no task to start
            // into, so NEW_TASK is added; isNewTask forces it for any context.
            if (isNewTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
