package com.bytedance.sdk.open.aweme.common.model;

/** Stand-in for the Douyin open SDK's request base: only the members this app calls. */
public abstract class BaseReq {
    /** Class name of the caller's activity that receives the response. */
    public String callerLocalEntry;
}
