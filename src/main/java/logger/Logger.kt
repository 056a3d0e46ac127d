/*
 * The app's logger: writes each line to the Android log and, while App.showLogToast is on, shows
 * it as a short toast.
 */
package logger

import android.util.Log
import android.widget.Toast
import com.bradero.hhxbt.application.App
import core.AppContextHolder

object Logger {
    private const val TAG = "hhxbt"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
        val context = AppContextHolder.getInstance().context
        if (App.showLogToast && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
