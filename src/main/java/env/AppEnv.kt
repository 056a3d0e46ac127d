/*
 * The build's environment as the app ships it in res/values/env.xml: whether it talks to the test
 * servers, its channels and its channels under review.
 */
package env

import com.bradero.hhxbt.R
import com.dreamlin.base.ui.BaseApplication

object AppEnv {
    private val resources
        get() = BaseApplication.getInstance().resources

    fun isTestEnv(): Boolean = resources.getBoolean(R.bool.is_test_env)

    fun channelList(): Array<String> = resources.getStringArray(R.array.channel_list)

    fun reviewChannelList(): Array<String> = resources.getStringArray(R.array.review_channel_list)
}
