package com.obvavex.main.module

import android.content.Intent
import android.net.Uri
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppInfo
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.obvavex.album.Album
import com.obvavex.base.library.Contexts
import com.obvavex.main.model.entity.EarnItemEntity

object MainManager {

    fun goSkip(item: EarnItemEntity){
        if (item.isDouyin){
            Album.chooseVideo {
                try {
                    val request = Share.Request()
                    // Cancelling or picking nothing ends the callback silently, and only the first
                    // chosen file is shared.
                    if (it.isNullOrEmpty()) return@chooseVideo
                    val file = it[0]

                    val videoObject = VideoObject()
                    val videoPaths = ArrayList<String>()
                    videoPaths.add(file.path)
                    videoObject.mVideoPaths = videoPaths
                    //设置多媒体资源
                    val mediaContent = MediaContent()
                    mediaContent.mMediaObject = videoObject
                    //设置多媒体资源
                    request.mMediaContent = mediaContent

                    val microAppInfo = MicroAppInfo()
                    microAppInfo.appTitle = "《${item.compilationsName}》完整版"
                    microAppInfo.description = "《${item.compilationsName}》完整版"
                    microAppInfo.appId = item.talentPromoteMiniProgramAppId
                    microAppInfo.appUrl = item.douYinPagePath +"&sourceFrom=APP_ANDROID"
                    request.mMicroAppInfo = microAppInfo
                    request.callerLocalEntry = "com.obvavex.banma.douyinpi.DouYinEntryActivity"
                    val douYinOpenApi = DouYinOpenApiFactory.create(Contexts.getCurrentActivity())
                    douYinOpenApi.share(request)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else{
            try {
                val intent = Intent("android.intent.action.VIEW")
                var path = item.kuaiShouPagePath + "&sourceFrom=APP_ANDROID"
                // Percent-encodes the path so it travels as a single value inside the outer query.
                // For example, pages/a?x=1 plus the appended marker becomes
                // pages%2Fa%3Fx%3D1%26sourceFrom%3DAPP_ANDROID.
                path = path.replace("/", "%2F")
                    .replace("?", "%3F")
                    .replace("=", "%3D")
                    .replace("&", "%26")
                intent.data = Uri.parse("kwai://miniapp?&appId=" + item.talentPromoteMiniProgramAppId + "&path=" + path)
                Contexts.getCurrentActivity()!!.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // Reached on any failure, such as no app handling the kwai scheme or no current
                // activity for the !! call, so the toast asks the user to check that Kuaishou is
                // installed.
                Contexts.showToast("检查是否安装了快手app")
            }
        }
    }
}
