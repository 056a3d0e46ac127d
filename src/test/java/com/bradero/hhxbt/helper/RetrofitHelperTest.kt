/*
 * Tests the Retrofit clients. RetrofitHelper's three clients must point at their production bases.
 * A real request sent through NetHelper to MockWebServer must carry the shared headers from
 * Common, including the accessKey set through GlobalInstance. ClientConfig must keep
 * DefaultInterceptor first, ahead of any interceptor added later, and its setters must chain.
 */
package com.bradero.hhxbt.helper

import com.bradero.hhxbt.global.GlobalInstance
import com.dreamlin.data_core.helper.NetHelper
import interceptor.DefaultInterceptor
import interceptor.Interceptor
import net.torranor.ClientConfig
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class RetrofitHelperTest {

    /**
     * A one-call API, just enough to send one real request to the mock server.
     */
    interface PingApi {
        @GET("ping")
        fun ping(): Call<ResponseBody>
    }

    @Test
    fun clientsUseTheProductionBases() {
        // Each base ends in a slash, which Retrofit needs when the base has a path.
        assertEquals("https://api.service.example/shua-hhxbt2/", RetrofitHelper.dataRetrofit.baseUrl().toString())
        assertEquals("https://user.service.example/", RetrofitHelper.middleRetrofit.baseUrl().toString())
        assertEquals("https://gank.io/api/v2/", RetrofitHelper.gankRetrofit.baseUrl().toString())
    }

    @Test
    fun requestsCarryTheSharedHeaders() {
        // Setting the key puts it into Common's headers, and DefaultInterceptor copies them onto
        // each request.
        GlobalInstance.accessKey = "a_7_b"
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("pong"))
            val api = NetHelper.newRetrofit(server.url("/").toString()).create(PingApi::class.java)
            assertEquals("pong", api.ping().execute().body()!!.string())

            // takeRequest gives the request as the server received it, so the headers are checked
            // after the whole client chain has run.
            val request = server.takeRequest()
            assertEquals("/ping", request.path)
            assertEquals("com.bradero.hhxbt", request.getHeader("packageName"))
            assertEquals("a_7_b", request.getHeader("accessKey"))
        }
    }

    @Test
    fun clientConfigKeepsTheDefaultInterceptorFirst() {
        val added = Interceptor { chain -> chain.proceed(chain.request()) }
        val config = ClientConfig()
        // Every setter returns the same config, so calls chain.
        assertSame(config, config.addInterceptor(added).setRetryOnFailure(true).setFollowRedirects(false))
        // DefaultInterceptor sits at index 0, and added interceptors follow in the order they are
        // added.
        assertTrue(config.interceptors[0] is DefaultInterceptor)
        assertSame(added, config.interceptors[1])
        assertTrue(config.isRetryOnFailure && !config.isFollowRedirects)
    }
}
