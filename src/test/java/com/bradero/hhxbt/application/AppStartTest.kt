/*
 * Runs a process restart under Robolectric and checks what start restores. Values go into MMKV
 * first, the first App is terminated, and a new App on the same base context runs onCreate. After
 * that, GlobalInstance, Common's headers and DeviceInfo must show the stored session and the
 * manifest channel. The second test stores LocalSpData flags and checks that the app-log flag
 * turns on log toasts after a restart.
 */
package com.bradero.hhxbt.application

import android.content.Context
import com.bradero.hhxbt.entity.CommonConfig
import com.bradero.hhxbt.entity.User
import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import core.AppContextHolder
import app.localdata.LocalSpData
import logger.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The next start of the process: a new App on the same base context. */
    private fun restart(app: App) {
        // attach is Application's hidden method that sets the base context. Calling it through
        // reflection lets the new App read the same preferences and files as the first.
        val next = App()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach",
            ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
    }

    @Test
    fun startRestoresTheStoredSessionAndReadsTheChannel() {
        val first = RuntimeEnvironment.getApplication() as App
        // Robolectric has already run App.onCreate, so the holder points at that instance.
        assertSame(first, AppContextHolder.getInstance().context)
        // The middle part of "k_42_x" is what comes back as userId "42" after the restart.
        CoreMMKV.getMmkv().encode("accessKey", "k_42_x")
        CoreMMKV.getMmkv().encode(User::class.java.name, """{"isAnonymous":false,"wxCode":"wx1"}""")
        // Stored as a Parcelable, so the stub MMKV keeps it as marshalled Parcel bytes under the
        // class name.
        CoreMMKV.getMmkv().encode(CommonConfig::class.java.name, CommonConfig(marketReview = true))
        // ON_DESTROY reaches GlobalInstance and clears user and commonConfig, so the values
        // checked later can only come from the store.
        first.onTerminate()
        assertNull(GlobalInstance.user)
        assertNull(GlobalInstance.commonConfig)

        restart(first)

        assertEquals("k_42_x", Common.getHeaders()["accessKey"])
        assertEquals("com.bradero.hhxbt", Common.getHeaders()["packageName"])
        assertEquals("42", GlobalInstance.userId)
        assertEquals(User(isAnonymous = false, wxCode = "wx1"), GlobalInstance.user)
        assertEquals(CommonConfig(marketReview = true), GlobalInstance.commonConfig)
        // "ks" is the CHANNEL meta-data that DeviceInfo reads from the test build's manifest.
        assertEquals("ks", DeviceInfo.getChannel())
    }

    @Test
    fun localFlagsPersistAndTheAppLogFlagTurnsOnLogToasts() {
        val app = RuntimeEnvironment.getApplication() as App
        LocalSpData.isShowAdLog = true
        LocalSpData.isShowAppLog = true
        // LocalSpData writes to the preferences file "LocalSPData", and each key has the name of
        // its property.
        val prefs = app.getSharedPreferences("LocalSPData", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("isShowAdLog", false) && prefs.getBoolean("isShowAppLog", false))

        restart(app)
        // The stored isShowAppLog flag turns App.showLogToast on at the next start.
        assertTrue(App.showLogToast)
        Logger.log("line")
        assertEquals("line", ShadowToast.getTextOfLatestToast())
        // showLogToast is static on App's companion and outlives the test, so it is switched off
        // again.
        App.showLogToast = false
    }
}
