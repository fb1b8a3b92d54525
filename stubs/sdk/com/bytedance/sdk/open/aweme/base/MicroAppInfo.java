package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the Douyin open SDK's MicroAppInfo: only the members this app calls. */
public class MicroAppInfo {
    public String appId;
    public String appTitle;
    public String description;
    public String appUrl;
}
