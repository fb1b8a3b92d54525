package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

import java.io.File;

/**
 * Stand-in for the Douyin open SDK's DouYinOpenApi: only the members this app calls.
 * With no Douyin app here, share() answers at once by starting the caller's entry activity
 * with the response in the intent's extras.
 */
public class DouYinOpenApi {
    public static final String EXTRA_TYPE = "douyin_resp_type";
    public static final String EXTRA_ERROR_CODE = "douyin_resp_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_resp_error_msg";

    /** The last request handed to share(), as the Douyin app would receive it. */
    public static Share.Request lastShared;

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    /** Success when every video path of the request is an existing file, else -1. */
    public boolean share(Share.Request request) {
        lastShared = request;
        boolean found = request.mMediaContent != null && request.mMediaContent.mMediaObject != null
                && request.mMediaContent.mMediaObject.mVideoPaths != null;
        if (found) {
            for (String path : request.mMediaContent.mMediaObject.mVideoPaths) {
                if (path == null || !new File(path).isFile()) {
                    found = false;
                    break;
                }
            }
        }
        Intent intent = new Intent();
        intent.setClassName(activity, request.callerLocalEntry);
        intent.putExtra(EXTRA_TYPE, 4);
        intent.putExtra(EXTRA_ERROR_CODE, found ? 0 : -1);
        intent.putExtra(EXTRA_ERROR_MSG, found ? "" : "Processing photo resources faild");
        activity.startActivity(intent);
        return true;
    }

    /** Turns a response intent back into its response; other intents go to onErrorIntent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == 4) {
            resp = new Share.Response();
        } else if (type == 2) {
            resp = new Authorization.Response();
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        handler.onResp(resp);
        return true;
    }
}
