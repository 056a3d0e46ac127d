/*
 * Collects base URLs and builds Retrofit clients lazily. Each client picks its test or production
 * base from AppEnv.isTestEnv() at first access and keeps that choice for the rest of the process.
 */
package com.bradero.hhxbt.helper

import com.dreamlin.data_core.helper.NetHelper
import env.AppEnv
import retrofit2.Retrofit

object RetrofitHelper {

    const val PRODUCT = "hhxbt2"
    /**
     * With PRODUCT "hhxbt2", this evaluates to "shua-hhxbt2".
     */
    const val FORWARD_PATH: String = "shua-$PRODUCT"
    const val API_TEST = "http://api.vendor-test.example/"
    const val API_TEST_MIDDLE = "http://api.vendor-test.example/"
    const val API_PRODUCTION = "https://api.service.example/"
    const val API_PRODUCTION_MIDDLE = "https://user.service.example/"
    const val API_TEST_WEB = "http://www.vendor-test.example:8009/dss"

    const val URL_AGREE_PRIVACY = "https://web.service.example/"

    const val GANK_BASE_URL = "https://gank.io/api/v2/"
    const val BASE_URL = "file:////android_asset/web/"
    /**
     * This equals BASE_URL, so UrlHelper page names are appended directly to the asset web folder.
     */
    val LOCAL_WEB_URL = BASE_URL
    /**
     * This evaluates to URL_AGREE_PRIVACY followed by "hhxbt2".
     */
    val REMOTE_WEB_URL = URL_AGREE_PRIVACY + PRODUCT

    const val API_HIT_PRODUCTION = "http://data.vendor.example/data/v1?project=mvp"
    const val API_HIT_TEST = "http://data.vendor.example/data/v1?project=test"

    val dataRetrofit: Retrofit by lazy {
        // The base is the host plus "shua-hhxbt2/". The trailing slash matters because Retrofit
        // rejects base URLs that do not end in '/'.
        NetHelper.newRetrofit(if (AppEnv.isTestEnv()) API_TEST + FORWARD_PATH + "/" else API_PRODUCTION + FORWARD_PATH + "/")
    }

    val middleRetrofit: Retrofit by lazy {
        NetHelper.newRetrofit(if (AppEnv.isTestEnv()) API_TEST_MIDDLE else API_PRODUCTION_MIDDLE)
    }

    val gankRetrofit: Retrofit by lazy {
        NetHelper.newRetrofit(GANK_BASE_URL)
    }

    private val ChannelSpecialList = arrayOf("gdt", "gdtylhqsdzz12d",
        "gdtwxqsdzz12d", "gdtttqsdzz12d", "gdtzdbwqsdzz12d")
}
