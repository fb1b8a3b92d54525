package com.obvavex.base.module

import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.base.util.CommUtil

/**
 * Loads modules by class name and keeps the services they register, by name.
 */
object ModuleRouter {
    private val services = LinkedHashMap<String, Any>()

    /**
     * Instantiates each named IApplicationLike and calls its onCreate. A class that cannot be
     * loaded is logged and skipped, so its services stay unregistered.
     */
    fun registerComponent(vararg classNames: String) {
        for (name in classNames) {
            try {
                val appLike = Class.forName(name).getDeclaredConstructor().newInstance() as IApplicationLike
                appLike.onCreate()
            } catch (e: ReflectiveOperationException) {
                CommUtil.logE("ModuleRouter", "cannot load module $name: $e")
            }
        }
    }

    fun registerService(name: String, service: Any) {
        services[name] = service
        (service as? BaseModuleService)?.onLoad()
    }

    fun getService(name: String): Any? = services[name]

    fun onLogChanged(isLogin: Boolean) {
        moduleServices().forEach { it.onLogChanged(isLogin) }
    }

    fun onHomeChanged(isEnter: Boolean) {
        moduleServices().forEach { it.onHomeChanged(isEnter) }
    }

    private fun moduleServices() = services.values.filterIsInstance<BaseModuleService>()
}
