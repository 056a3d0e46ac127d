/*
 * Tests the state GlobalInstance derives from its inputs. Setting accessKey fills Common's
 * accessKey header and userId, and logout clears both and the stored key. The feature checks
 * follow marketReview of commonConfig, needWxBind follows user, and the channel flags follow the
 * shipped channel lists and the manifest channel.
 */
package com.bradero.hhxbt.global

import com.bradero.hhxbt.entity.CommonConfig
import com.bradero.hhxbt.entity.User
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalInstanceTest {

    @Test
    fun accessKeyFillsTheHeaderAndUserIdAndLogoutClearsThem() {
        // The user id is the part of the key between the underscores: "a_7_b" gives "7".
        GlobalInstance.accessKey = "a_7_b"
        assertEquals("a_7_b", Common.getHeaders()["accessKey"])
        assertEquals("7", GlobalInstance.userId)

        GlobalInstance.logout()
        assertNull(GlobalInstance.accessKey)
        assertNull(Common.getHeaders()["accessKey"])
        // After logout userId is empty rather than null, and the store keeps an empty string under
        // accessKey rather than dropping the entry.
        assertEquals("", GlobalInstance.userId)
        assertEquals("", CoreMMKV.getMmkv().decodeString("accessKey", null))
    }

    @Test
    fun featureFlagsFollowTheMarketReviewOfTheConfig() {
        GlobalInstance.commonConfig = null
        // With no config, features show, just as under market review.
        assertTrue(GlobalInstance.shouldShowFeature())
        assertFalse(GlobalInstance.shouldHideFeature())

        GlobalInstance.commonConfig = CommonConfig(marketReview = true)
        assertTrue(GlobalInstance.shouldShowFeature())
        assertFalse(GlobalInstance.shouldHideFeature())

        GlobalInstance.commonConfig = CommonConfig(marketReview = false)
        // Only a config with marketReview off gives shouldShowFeature false and shouldHideFeature
        // true.
        assertFalse(GlobalInstance.shouldShowFeature())
        assertTrue(GlobalInstance.shouldHideFeature())
    }

    @Test
    fun wxBindIsNeededUnlessAKnownUserHasAWxCode() {
        GlobalInstance.user = null
        // No user, an anonymous user with a wxCode, and a known user without one all need a bind.
        // Only a user who is not anonymous and has a wxCode does not.
        assertTrue(GlobalInstance.needWxBind())
        GlobalInstance.user = User(isAnonymous = true, wxCode = "wx")
        assertTrue(GlobalInstance.needWxBind())
        GlobalInstance.user = User(wxCode = null)
        assertTrue(GlobalInstance.needWxBind())
        GlobalInstance.user = User(wxCode = "wx")
        assertFalse(GlobalInstance.needWxBind())
    }

    @Test
    fun channelFlagsComeFromTheShippedListsAndTheManifestChannel() {
        // With the manifest channel "ks", the build counts as a ks channel and a special channel,
        // but not as a review or shenhe channel.
        assertTrue(GlobalInstance.isKsChannel)
        assertFalse(GlobalInstance.isKsReviewChannel)
        assertFalse(GlobalInstance.isShenheChannel)
        assertTrue(GlobalInstance.isSpecialChannel)
    }
}
