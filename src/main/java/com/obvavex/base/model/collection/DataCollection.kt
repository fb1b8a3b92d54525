/*
 * Resolves the app's channel and device id, sets up the Douyin SDK and Bugly crash reporting, and
 * buffers click events. preInitSdk runs initSdk only once the privacy agreement is recorded. click
 * builds an ActionModel and hands it to handleModel, which keeps the buffered list in
 * LocalInfo.actionModels and bounds it with upLoadNumber. onPageResume, onPagePause and
 * startTracePage share currentPageName and isCurrentTracing, so at most one page is traced at a
 * time.
 */
package com.obvavex.base.model.collection

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.github.gzuliyujiang.oaid.DeviceID
import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.util.KeyProvider
import com.obvavex.base.util.RomUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.toJson
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale

object DataCollection {

    const val  tagTabHome = 0
    const val  tagTabMessage = 1
    const val  tagTabMine = 2

    private const val upLoadNumber = 29
    private var currentPageName = ""
    private var channel = ""

    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun getChannel(): String {
        // Resolved once and cached: PublicInfo.channel, else the UMENG_CHANNEL manifest meta-data,
        // else "offical". The result is saved to PublicInfo only when that was blank, so a stored
        // channel wins over the manifest.
        if (channel.isBlank()) {
            channel = PublicInfo.channel.ifBlank {
                val app = AppProxy.application
                val appInfo = app.packageManager?.getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA)
                appInfo?.metaData?.getString("UMENG_CHANNEL") ?: "offical"
            }
            if (PublicInfo.channel.isBlank()) PublicInfo.channel = channel
        }
        return channel
    }


    /**
     * 手机是否支持OAID
     */
    private fun isOaidEnable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && RomUtil.isOaidEnable()
    }

    /**
     * 是否为抖音渠道
     */
    private fun isDouyinChannel(): Boolean {
        return getChannel().contains("douyin")
    }

    /**
     * 是否为快手渠道
     */
    private fun isKuaishouChannel(): Boolean {
        return getChannel().contains("kuaishou")
    }

    /**
     * 是否为推广渠道
     */
    fun isPromoteChannel(): Boolean {
        // Lowercased only here: isDouyinChannel and isKuaishouChannel match case-sensitively, so
        // "Douyin_01" counts as a promotion channel but not as a Douyin channel.
        val channel = getChannel().lowercase(Locale.getDefault())
        return channel.contains("douyin")
                || channel.contains("kuaishou")
                || channel.contains("zuiyou")
                || channel.contains("tieba")
                || channel.contains("bili")
                || channel.contains("zhihu")
                || channel.contains("pipi")
                || channel.contains("gdiant")
                || channel.contains("moxing")
                || channel.contains("yybtf")
    }


    /**
     * Android P 后，每个进程的 WebView 必须使用 data directory 中不同的目录，否则，只有第一个进程能正常使用 WebView
     */
    private fun configWebViewCacheDirWithAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    //用户同意隐私协议后才初始化sdk
    fun preInitSdk() {
        if (PublicInfo.agreedUserPrivacy) {
            initSdk(AppProxy.application)
        }
    }

    fun initSdk(context: Context) {
        getDeviceUUID(AppProxy.application)
        configWebViewCacheDirWithAndroidP()
        DouYinOpenApiFactory.init(DouYinOpenConfig(KeyProvider.getDouYinAppId()))
        val crashStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
        crashStrategy.setAppChannel(getChannel())
        crashStrategy.setAppVersion("1.1.0")
        crashStrategy.setDeviceID(PublicInfo.deviceUUID)
        crashStrategy.setDeviceModel(Build.BRAND.lowercase(Locale.getDefault()))
        // The third argument turns on Bugly debug output in every non-release build.
        CrashReport.initCrashReport(context,
            KeyProvider.getBuglyAppId(),
            !Constants.isRelease,
            crashStrategy)
        // BuglyLog cache of 30 * 1024 = 30720 bytes.
        BuglyLog.setCache(30 * 1024)
        // Per-day counter: on the third cold start of a day it reads 2 and stores 3, and that
        // value is attached to crash reports.
        val count = PublicInfo.getTodayTimes("DataCollection_appOpenTimes")+1
        PublicInfo.setTodayTimes("DataCollection_appOpenTimes", count)
        CrashReport.putUserData(Contexts.context!!, "今天冷启动次数", count.toString())
    }


    fun setSceneTag(tag: Int) {
        CrashReport.setUserSceneTag(Contexts.context!!, tag)
    }

    /**
     * 点击事件统计
     */
    fun click(
        actionName: String,
        businessType: String,
        pageName: String,
        actionType: String,
        extension: ExtensionModel? = null) {
        val model = ActionModel()
        model.actionName = actionName
        model.businessType = businessType
        model.pageName = pageName
        var prefix = actionName
        prefix = prefix.replace("CLICK_", "")
        prefix += "_"
        // For actionName "CLICK_SHARE" and actionType "MAIN", the entity name is
        // "SHARE_MAIN_BUTTON"; replace removes every "CLICK_" in the name, not only a leading one.
        model.entityName = prefix + actionType + "_BUTTON"
        model.actionType = actionType
        model.extendTag = extension.toJson()
        handleModel(model)
    }

    /**
     * 埋点处理
     */
    private fun handleModel(actionModel: ActionModel) {
        val list: MutableList<ActionModel> = ArrayList()
        val actionModels = LocalInfo.actionModels
        // With upLoadNumber 29, a stored list of 10 gains the new model and is saved as 11. A
        // stored list of 29 plus the new model makes 30: without an access token all 30 are saved,
        // while with a token the stored list is set to null and the 30 are not written back.
        if (actionModels != null && actionModels.size >= upLoadNumber) {
            if (!StringUtil.isBlank(LocalInfo.accessToken)) {
                LocalInfo.actionModels = null
            }
            list.addAll(actionModels)
        } else if (actionModels != null && actionModels.size < upLoadNumber) {
            list.addAll(actionModels)
        }
        list.add(actionModel)
        if (list.size <= upLoadNumber || StringUtil.isBlank(LocalInfo.accessToken)) {
            LocalInfo.actionModels = list
        }
    }

    /**
     * 埋点上传
     */
    fun collectionUpload() {
        // The buffer is cleared only when a non-blank access token exists; without one, the events
        // stay stored.
        if (!StringUtil.isBlank(LocalInfo.accessToken)) {
            LocalInfo.actionModels = null
        }
    }

    /**
     * 页面显示时触发
     *
     * @param context 上下文
     */
    fun onPageResume(context: Context, pageName: String) {
        currentPageName = pageName
        // The reset makes startTracePage begin a new trace even when the name matches the page
        // just traced.
        isCurrentTracing = false
        startTracePage(context, pageName)
    }

    /**
     * 页面不显示时触发
     *
     * @param context 上下文
     */
    fun onPagePause(context: Context) {
        endTracePage(context)
    }

    private var isCurrentTracing = false
    fun startTracePage(context: Context, name: String) {
        // Resuming the page already being traced changes nothing; a different name ends the
        // current trace first.
        if (isCurrentTracing) {
            if (name == currentPageName) {
                return
            }
            endTracePage(context)
        }
        // A blank name never starts a trace, so tracing stays off after an earlier trace has
        // ended.
        if (name.isBlank()) return
        isCurrentTracing = true
        currentPageName = name
    }

    private fun endTracePage(context: Context) {
        // Only the flag is cleared; currentPageName is kept for the name comparison in
        // startTracePage.
        if (!isCurrentTracing || currentPageName.isBlank()) return
        isCurrentTracing = false
    }

    fun updateUserMatchFilter() {}

    fun reportCrash(type: String, message: String) {
        // Type and message are joined into one new Throwable, for example "net: timeout", so they
        // reach Bugly as a caught exception.
        CrashReport.postCatchedException(Throwable("$type: $message"))
    }

    fun reportCrash(t: Throwable) {
        t.printStackTrace()
        CrashReport.postCatchedException(t)
    }

    fun reportLog(tag: String, content: String) {
        BuglyLog.e(tag, content)
    }

    private fun getDeviceUUID(context: Context) {
        // The device id is fixed only once: through DeviceIdGetter where the device supports OAID,
        // otherwise from the Android ID stored directly.
        if (PublicInfo.deviceUUID.isBlank()) {
            if (DeviceID.supportedOAID(context)) {
                DeviceID.getOAID(context, DeviceIdGetter(context))
            } else {
                PublicInfo.deviceUUID = DeviceID.getAndroidID(context)
            }
        }
    }
}
