package com.obvavex.base.components

/**
 * Parameters of a global animation handed to BaseModuleService.handleGlobalAnimation.
 */
class AnimationParams
