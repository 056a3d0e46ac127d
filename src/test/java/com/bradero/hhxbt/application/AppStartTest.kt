package com.bradero.hhxbt.application

import android.content.Context
import com.bradero.hhxbt.entity.CommonConfig
import com.bradero.hhxbt.entity.User
import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startRestoresTheStoredSessionAndReadsTheChannel() {
        val first = RuntimeEnvironment.getApplication() as App
        assertSame(first, AppContextHolder.getInstance().context)
        CoreMMKV.getMmkv().encode("accessKey", "k_42_x")
        CoreMMKV.getMmkv().encode(User::class.java.name, """{"isAnonymous":false,"wxCode":"wx1"}""")
        CoreMMKV.getMmkv().encode(CommonConfig::class.java.name, CommonConfig(marketReview = true))
        first.onTerminate()
        assertNull(GlobalInstance.user)
        assertNull(GlobalInstance.commonConfig)

        // The next start of the process: a new App attached to the same base context.
        val next = App()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach",
            ClassParameter.from(Context::class.java, first.baseContext))
        next.onCreate()

        assertEquals("k_42_x", Common.getHeaders()["accessKey"])
        assertEquals("com.bradero.hhxbt", Common.getHeaders()["packageName"])
        assertEquals("42", GlobalInstance.userId)
        assertEquals(User(isAnonymous = false, wxCode = "wx1"), GlobalInstance.user)
        assertEquals(CommonConfig(marketReview = true), GlobalInstance.commonConfig)
        assertEquals("ks", DeviceInfo.getChannel())
    }
}
