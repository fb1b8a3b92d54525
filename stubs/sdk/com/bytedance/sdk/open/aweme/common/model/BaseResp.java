package com.bytedance.sdk.open.aweme.common.model;

/** Stand-in for the Douyin open SDK's response base: only the members this app calls. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    /** 4: share, 2: authorization. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
