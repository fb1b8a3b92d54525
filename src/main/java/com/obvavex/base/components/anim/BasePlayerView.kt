package com.obvavex.base.components.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that plays a global animation, returned by BaseModuleService.handleGlobalAnimation.
 */
abstract class BasePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
