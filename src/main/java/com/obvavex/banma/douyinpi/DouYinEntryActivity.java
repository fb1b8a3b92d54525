/*
 * Receives the results that the Douyin open SDK returns to the app after a share or authorization
 * request. onCreate creates the SDK API object and hands it the launching intent with this
 * activity as the handler, and the result reaches onResp. There, a share result (type 4) reopens
 * MainActivity, and an authorization result (type 2) has no visible effect.
 */
package com.obvavex.banma.douyinpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.obvavex.base.library.Contexts;
import com.obvavex.main.MainActivity;

/**
 * @ClassName: DouYinEntryActivity
 * @Description: 授权需要从这里回传回去
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is created on each onCreate and kept in the field for this activity
        // instance.
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The exact error text is matched to show a toast telling the user to check Douyin's album
        // and storage permissions; the type checks below still run afterwards.
        if ("Processing photo resources faild".equals(baseResp.errorMsg)) {
            Contexts.INSTANCE.showToast("检查一下抖音是否开启了相册权限和读写手机存储权限");
        }
        // 4：分享结果，2：授权结果
        if (baseResp.getType() == 4) {
            // 针对分享结果进行处理
            Share.Response response = (Share.Response) baseResp;
            // After any share result, success or not, MainActivity is reopened on the earn tab.
            MainActivity.Companion.start(this, MainActivity.tabEarn);
        } else if (baseResp.getType() == 2) {
            // The cast throws ClassCastException if a type 2 response is not an
            // Authorization.Response.
            Authorization.Response response = (Authorization.Response) baseResp;
            baseResp.isSuccess();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {

    }
}
