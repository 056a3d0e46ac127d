/*
 * Holds process-wide session state as a lifecycle observer: the current user, the cached common
 * config, and the access key together with the userId derived from it. On ON_CREATE it sets up the
 * key-value store and the request headers, then restores the access key, user and config from that
 * store. On ON_DESTROY it clears the in-memory user and config. The channel and feature flags read
 * this state, and because the accessKey setter writes into the shared headers, onInit must run
 * before any key is set.
 */
package com.bradero.hhxbt.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.arialyy.aria.core.Aria
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.bradero.hhxbt.application.App
import com.bradero.hhxbt.entity.CommonConfig
import com.bradero.hhxbt.entity.User
import env.AppEnv
import app.localdata.LocalSpData
import logger.Logger

object GlobalInstance : LifecycleObserver {
    var user: User? = null
    @Volatile
    var commonConfig: CommonConfig? = null

    // 写入请求头，并从 accessKey 中解析出 userId
    var accessKey: String? = null
        set(accessKey) {
            field = accessKey
            // A null key, as on logout, also drops the header entry and clears userId.
            if (accessKey != null) {
                Common.getHeaders()["accessKey"] = accessKey
                try {
                    // The userId is the second '_'-separated part, so "abc_123_x" gives "123". A
                    // key with no '_', such as the empty default from a fresh store, throws and is
                    // caught, and userId stays unchanged.
                    userId = accessKey.split('_')[1]
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            } else {
                Common.getHeaders().remove("accessKey")
                userId = ""
            }
        }
    /**
     * This is written only through the accessKey setter: empty until a key containing '_' arrives,
     * and empty again after logout.
     */
    var userId: String = ""
        private set

    fun isDevMode() : Boolean{
        return false
    }

    fun isHuawei():Boolean{
        return false
    }

    fun isXiaomi():Boolean{
        return false
    }

    fun isOppo():Boolean{
        return false
    }

    fun isVivo():Boolean{
        return false
    }
    fun isHonor():Boolean{
        return false
    }

    val isMainlandChannel: Boolean
        get() = true

    val isKsReviewChannel: Boolean
        get() = AppEnv.reviewChannelList().contains("ks")

    val isKsChannel: Boolean
        get() = AppEnv.channelList().contains("ks")
    val isShenheChannel: Boolean
        get() = "team5shenhe" == DeviceInfo.getChannel()
    /**
     * isMainlandChannel is constant true, so this flag is always true.
     */
    val isSpecialChannel: Boolean
        get() = isKsReviewChannel || isKsChannel || isMainlandChannel || isDevMode()

    /**
     * 新用户无微信信息时 需要登录绑定
     */
    fun needWxBind(): Boolean {
        // Missing or anonymous users always need binding. Other users need it when wxCode is null
        // or empty.
        return if (user == null || user?.isAnonymous == true) {
            true
        } else user?.wxCode.isNullOrEmpty()
    }

    val isVipEnabled: Boolean
        get() = false

    fun isTeenMode(): Boolean {
        return false
    }

    fun shouldShowFeature(): Boolean {
        // A config that has not loaded yet counts as under review, so the feature shows unless
        // teen mode or the shenhe channel blocks it.
        return (commonConfig == null || commonConfig?.marketReview == true)
                && !isTeenMode()
                && !isShenheChannel
    }

    fun shouldHideFeature(): Boolean {
        // This is not the exact negation of shouldShowFeature. Because isMainlandChannel is true,
        // only a loaded config with marketReview false makes it return true.
        return ((commonConfig != null && !commonConfig!!.marketReview)
                || (isTeenMode()
                && !isKsChannel
                && !isMainlandChannel))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() {
        // The store must be ready before the accessKey assignment and the load calls below read
        // from it.
        CoreMMKV.init(BaseApplication.getInstance())
        Common.init(
                "com.bradero.hhxbt",
                1152,
                1533
        )
        // Assigning through the property runs the setter. The "" default is non-null, so it still
        // reaches the header map.
        accessKey = CoreMMKV.getMmkv().decodeString("accessKey", "")
        loadUser()
        loadConfig()
        DeviceInfo.readChannel(BaseApplication.getInstance())
        App.showLogToast = LocalSpData.isShowAppLog
        Logger.log("读取渠道号")
        Aria.init(BaseApplication.getInstance())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onTerminate() {
        user = null
        commonConfig = null
    }

    fun loadConfig() {
        // The config is stored as a Parcelable under the class-name key and is null when never
        // saved.
        commonConfig = CoreMMKV.getMmkv().decodeParcelable(CommonConfig::class.java.name, CommonConfig::class.java)
        Logger.log("loaded config:$commonConfig")
    }

    fun loadUser() {
        // The user is stored as JSON under the class-name key, and a missing entry is passed on as
        // "".
        user = GsonHelper.toEntity(CoreMMKV.getMmkv().decodeString(User::class.java.name, null) ?: "", User::class.java)
    }

    fun logout() {
        accessKey = null
        user = null
        // The stored key becomes "", so the next onInit restores an empty key instead of null.
        CoreMMKV.getMmkv().encode("accessKey", "")
    }

}
