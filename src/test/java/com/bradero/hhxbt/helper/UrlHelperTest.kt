/*
 * Tests the page URLs from UrlHelper. The local asset pages and the remote third page get Common's
 * headers appended as a query in their insertion order. applyUserId adds the user id taken from
 * the access key. The remote agreement and privacy pages use fixed default files. With no headers
 * at all, a URL comes back unchanged.
 */
package com.bradero.hhxbt.helper

import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.data_core.interceptor.Common
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlHelperTest {

    @Test
    fun localPagesCarryTheHeadersInOrder() {
        GlobalInstance.accessKey = "a_7_b"
        // Common.init puts packageName, versionCode and appId in that order, and accessKey comes
        // after them. The query follows that order, starting with ? and joining with &.
        val params = "?packageName=com.bradero.hhxbt&versionCode=1152&appId=1533&accessKey=a_7_b"
        assertEquals("file:////android_asset/web/agreement.html$params", UrlHelper.localAgreementUrl())
        assertEquals("file:////android_asset/web/privacy.html$params", UrlHelper.localPrivacyUrl())
        assertEquals("https://web.service.example/thirdPage.html$params", UrlHelper.remoteThirdUrl())
        // Appends "&userId=" with the id from the key "a_7_b", which is 7.
        assertEquals("$params&userId=7", UrlHelper.applyUserId(params))
    }

    @Test
    fun remotePagesUseTheDefaultFiles() {
        val base = "https://files.service.example/app/privacy/hhxbt2/hhxbt2"
        assertEquals("$base-agreement.html", UrlHelper.remoteAgreementUrl())
        assertEquals("$base-privacy.html", UrlHelper.remotePrivacyUrl())
    }

    @Test
    fun noHeadersLeaveTheUrlUnchanged() {
        // Empties the shared map so that applyDefaultParams has nothing to add.
        Common.getHeaders().clear()
        assertEquals("https://a.example/p", UrlHelper.applyDefaultParams("https://a.example/p"))
    }
}
