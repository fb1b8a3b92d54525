package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the Douyin open SDK's MediaContent: only the members this app calls. */
public class MediaContent {
    public VideoObject mMediaObject;
}
