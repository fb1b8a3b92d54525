package com.obvavex.base.module.service;

import android.view.ViewGroup;

import com.obvavex.base.components.AnimationParams;
import com.obvavex.base.components.anim.BasePlayerView;

import java.util.Map;

/**
 * Hooks every module service gets from ModuleRouter; all optional.
 */
public interface BaseModuleService {

    /** Called once when the service is registered. */
    default void onLoad() {
    }

    default void onInit() {
    }

    default void onLogChanged(boolean isLogin) {
    }

    default void onHomeChanged(boolean isEnter) {
    }

    /** True when this module handled the web scheme. */
    default boolean parseWebScheme(String scheme, Map<String, String> params) {
        return false;
    }

    /** True when this module handled the message. */
    default boolean handleGlobalMessage(int messageType, Map<String, Object> params) {
        return false;
    }

    /** The view playing the animation, or null when this module does not play it. */
    default BasePlayerView handleGlobalAnimation(ViewGroup container, AnimationParams params) {
        return null;
    }
}
