/*
 * The application. It hands its context to AppContextHolder and owns the lifecycle that
 * GlobalInstance observes: ON_CREATE when the app is created, ON_DESTROY when it terminates.
 */
package com.bradero.hhxbt.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.base.ui.BaseApplication
import core.AppContextHolder

class App : BaseApplication(), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.getInstance().context = this
        lifecycleRegistry.addObserver(GlobalInstance)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onTerminate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onTerminate()
    }

    companion object {
        /** When on, every Logger line is also shown as a toast. */
        @JvmStatic
        var showLogToast = false
    }
}
