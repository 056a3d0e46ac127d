/*
 * The app's Application base. It keeps the running application so that code without a context
 * can reach it through getInstance().
 */
package com.dreamlin.base.ui

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
