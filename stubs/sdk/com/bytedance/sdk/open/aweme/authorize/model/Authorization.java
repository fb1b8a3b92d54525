package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Stand-in for the Douyin open SDK's authorization model: only the members this app calls. */
public class Authorization {
    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 2;
        }
    }
}
