/*
 * Builds agreement, privacy and third-party page URLs, both local asset pages and remote ones.
 * Local pages and the remote third-party page get the shared request headers appended as query
 * parameters. Remote agreement and privacy URLs pick a vendor-specific file through the
 * GlobalInstance vendor checks and fall back to the default file.
 */
package com.bradero.hhxbt.helper

import com.dreamlin.data_core.interceptor.Common
import com.bradero.hhxbt.global.GlobalInstance

object UrlHelper {

    fun localAgreementUrl(): String {
        // LOCAL_WEB_URL equals BASE_URL, so this points at web/agreement.html in the assets, plus
        // the header parameters.
        val url = RetrofitHelper.LOCAL_WEB_URL + "agreement.html"
        return applyDefaultParams(url)
    }

    fun remoteAgreementUrl(): String {
        return when {
            // The first true check wins. Every vendor check currently returns false, so AGREEMENT
            // is returned.
            GlobalInstance.isHuawei() -> AGREEMENT_HUAWEI
            GlobalInstance.isHonor() ->AGREEMENT_HONOR
            GlobalInstance.isVivo() -> AGREEMENT_VIVO
            GlobalInstance.isXiaomi() -> AGREEMENT_XIAOMI
            GlobalInstance.isOppo() ->AGREEMENT_OPPO
            else -> AGREEMENT
        }

    }

    fun localPrivacyUrl(): String {
        val url = RetrofitHelper.LOCAL_WEB_URL + "privacy.html"
        return applyDefaultParams(url)
    }
    fun localThirdUrl(): String {
        val url = RetrofitHelper.BASE_URL + "third.html"
        return applyDefaultParams(url)
    }

    fun remotePrivacyUrl(): String {
        return when {
            // This follows the same order as the agreement lookup, so PRIVACY is returned.
            GlobalInstance.isHuawei() -> PRIVACY_HUAWEI
            GlobalInstance.isHonor() ->PRIVACY_HONOR
            GlobalInstance.isVivo() -> PRIVACY_VIVO
            GlobalInstance.isXiaomi() -> PRIVACY_XIAOMI
            GlobalInstance.isOppo() ->PRIVACY_OPPO
            else -> PRIVACY
        }
    }
    fun remoteThirdUrl(): String {
        val url = "https://web.service.example/thirdPage.html"
        // Unlike the remote agreement and privacy pages, this page receives the header parameters.
        return applyDefaultParams(url)

    }

    /**
     * The product name appears twice, so PRIVACY ends in "hhxbt2/hhxbt2-privacy.html".
     */
    private const val PRIURL = "https://files.service.example/app/privacy/${RetrofitHelper.PRODUCT}/${RetrofitHelper.PRODUCT}"

    private val PRIVACY = "$PRIURL-privacy.html"
    private val PRIVACY_HUAWEI = "$PRIURL-huawei-privacy.html"
    private val PRIVACY_HONOR = "$PRIURL-honor-privacy.html"
    private val PRIVACY_VIVO = "$PRIURL-vivo-privacy.html"
    private val PRIVACY_XIAOMI = "$PRIURL-xiaomi-privacy.html"
    private val PRIVACY_OPPO = "$PRIURL-oppo-privacy.html"

    private val AGREEMENT = "$PRIURL-agreement.html"
    private val AGREEMENT_HUAWEI = "$PRIURL-huawei-agreement.html"
    private val AGREEMENT_HONOR = "$PRIURL-honor-agreement.html"
    private val AGREEMENT_VIVO = "$PRIURL-vivo-agreement.html"
    private val AGREEMENT_XIAOMI = "$PRIURL-xiaomi-agreement.html"
    private val AGREEMENT_OPPO = "$PRIURL-oppo-agreement.html"


    fun applyDefaultParams(url: String): String {
        // Appends '?' and then "key=value&" for each header in the map's iteration order. With
        // headers {a=1, b=2}, "u" becomes "u?a=1&b=2&".
        var tempUrl = "$url?"
        val headers = Common.getHeaders()
        for ((key, value) in headers) {
            tempUrl += "$key=$value&"
        }
        // Dropping the last character removes the trailing '&'. With no headers it removes the
        // lone '?', so the URL comes back unchanged.
        return tempUrl.substring(0, tempUrl.length - 1)
    }

    fun applyUserId(url: String): String {
        // The userId is joined with '&', so the URL must already carry a query, for example one
        // produced by applyDefaultParams.
        return url + "&userId=" + GlobalInstance.userId
    }
}
