/*
 * Builds OkHttp requests for GET with query parameters, form POST and JSON POST, picks the host,
 * adds the stored token header and enqueues the request. Gson parses each answer into the
 * observer's type argument, and the result is delivered on the main thread. Code 200 goes to
 * onResponse; any other code goes to onFail, and 401 also logs the user out as kicked. Network and
 * parse errors reach onFail with code "-1".
 */
package com.obvavex.base.model

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.obvavex.base.model.entity.BaseResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Server calls. A url starting with "http" is used as is, a path starting with "/api/" goes to
 * Constants.userHost, any other path to Constants.apiHost.
 */
open class BaseApi {

    companion object {
        private val client = OkHttpClient()
        private val gson = Gson()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val jsonType = "application/json; charset=utf-8".toMediaType()
    }

    fun <T> doGet(url: String, params: Map<String, Any>? = null, observer: ResultObserver<T>) {
        val builder = fullUrl(url).toHttpUrl().newBuilder()
        // Each value is sent as its toString(), so 2 becomes "2".
        params?.forEach { (key, value) -> builder.addQueryParameter(key, value.toString()) }
        execute(Request.Builder().url(builder.build()).get(), observer)
    }

    fun <T> postWithForm(url: String, params: Map<String, Any>?, observer: ResultObserver<T>) {
        // The body is form-encoded, so a null params map sends an empty form.
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> form.add(key, value.toString()) }
        execute(Request.Builder().url(fullUrl(url)).post(form.build()), observer)
    }

    fun <T> postWithBody(url: String, params: Map<String, Any>, observer: ResultObserver<T>) {
        val body = gson.toJson(params).toRequestBody(jsonType)
        execute(Request.Builder().url(fullUrl(url)).post(body), observer)
    }

    private fun fullUrl(url: String): String = when {
        // Example: "/api/user/sms/send" becomes userHost followed by that path, while "/home/list"
        // would go to apiHost.
        url.startsWith("http") -> url
        url.startsWith("/api/") -> Constants.userHost + url
        else -> Constants.apiHost + url
    }

    private fun <T> execute(builder: Request.Builder, observer: ResultObserver<T>) {
        // Sent on every request; it is empty when no token is stored, because accessToken falls
        // back to "".
        val request = builder.header("token", LocalInfo.accessToken).build()
        // Reads T from the observer's anonymous subclass, such as ResultObserver<BaseResult>. An
        // observer class without a concrete type argument makes this cast throw before any request
        // is sent.
        val type = (observer.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on its own thread, so the observer is moved to the main
                // thread.
                mainHandler.post { observer.onFail("-1", e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result: T
                val base: BaseResult
                try {
                    result = response.use { gson.fromJson<T>(it.body!!.string(), type) }
                    // T must be a BaseResult; any other parsed type throws here and goes to onFail
                    // like a parse error.
                    base = result as BaseResult
                } catch (e: Exception) {
                    mainHandler.post { observer.onFail("-1", e) }
                    return
                }
                mainHandler.post {
                    if (base.code == 200) {
                        observer.onResponse(result)
                    } else {
                        observer.onFail(base.code.toString(), Exception(base.msg))
                        // 401: this account logged in on another device
                        if (base.code == 401) UserConfig.logout(isKick = true)
                    }
                }
            }
        })
    }
}
