/*
 * Tests Helper under Robolectric. Install consent and the service priority counter live in MMKV.
 * Memory figures come from ActivityManager in whole megabytes. A QQ-group intent that no app
 * handles fails with a toast. Version strings compare part by part. startChat opens WebActivity
 * with a link that carries the user id and the shared headers.
 */
package com.bradero.hhxbt.helper

import android.app.ActivityManager
import android.webkit.WebView
import com.bradero.hhxbt.common.component.WebActivity
import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.share.CoreMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun consentAndServicePriorityAreKeptInTheStore() {
        assertFalse(Helper.isAgreeInstall())
        Helper.agree()
        assertTrue(Helper.isAgreeInstall())

        Helper.servicePriorityPlus()
        Helper.servicePriorityPlus()
        // Each servicePriorityPlus adds 1 to the int under keyServicePriority, counting from 0
        // when none is stored: two calls give 2.
        assertEquals(2, CoreMMKV.getMmkv().decodeInt(Helper.keyServicePriority, 0))
    }

    @Test
    fun memoryInfoIsReportedInWholeMegabytes() {
        val memory = ActivityManager.MemoryInfo()
        // 4 MB plus 7 bytes reads as "4MB", so sizes are cut down to whole megabytes. Used memory
        // is total minus available, 4 − 1 = 3.
        memory.totalMem = 4L * Helper.MB + 7
        memory.availMem = 1L * Helper.MB
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        assertEquals("总内存:4MB\n已使用内存:3MB\n可用内存:1MB", Helper.getMemoryInfo(app))
    }

    @Test
    fun joinQQGroupWithNoHandlerFailsWithAToast() {
        // With checkActivities on, startActivity throws when no activity resolves the intent.
        // joinQQGroup turns that into false and a toast.
        shadowOf(app).checkActivities(true)
        assertFalse(Helper.joinQQGroup(app, "key"))
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun compareVersionComparesNumericPartsAndReportsBadInput() {
        // Parts compare as numbers, so 10 beats 9. A missing part counts as 0, so "1.2" equals
        // "1.2.0". A part that is not a number gives -1.
        assertEquals(1, Helper.compareVersion("1.10", "1.9"))
        assertEquals(-1, Helper.compareVersion("1.9", "1.10"))
        assertEquals(0, Helper.compareVersion("1.2", "1.2.0"))
        assertEquals(-1, Helper.compareVersion("1.a", "1"))
    }

    @Test
    fun startChatOpensTheChatPageForTheUser() {
        GlobalInstance.accessKey = "a_7_b"
        val activity = Robolectric.buildActivity(NoBindActivity::class.java).setup().get()
        Helper.startChat(activity)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val linkUrl = intent.getStringExtra("linkUrl")!!
        // The link carries userId 7, taken from the key, followed by the shared headers as query
        // parameters, with accessKey last.
        assertTrue(linkUrl, linkUrl.contains("&userId=7&") && linkUrl.contains("packageName=com.bradero.hhxbt&"))
        assertTrue(linkUrl, linkUrl.endsWith("&accessKey=a_7_b"))

        // Starts WebActivity with the captured intent to check the other end: the title extra and
        // the link the WebView loads.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("在线客服", web.title)
        // WebActivity sets the WebView itself as its content, so it is the first child of
        // android.R.id.content.
        val webView = web.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(linkUrl, shadowOf(webView).lastLoadedUrl)
    }
}
