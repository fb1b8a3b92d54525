package com.bytedance.sdk.open.douyin;

/** Stand-in for the Douyin open SDK's DouYinOpenConfig: only the members this app calls. */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
