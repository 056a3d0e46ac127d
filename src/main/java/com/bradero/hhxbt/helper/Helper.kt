/*
 * Groups app-level utilities: a consent flag and a service-priority value kept in the key-value
 * store, a device memory report, numeric version comparison, and launchers for a group-join intent
 * and an in-app web chat page. The methods are independent of one another. startChat relies on
 * GlobalInstance.userId and on UrlHelper.applyDefaultParams to fill in the session values.
 */
package com.bradero.hhxbt.helper

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.widget.Toast
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.extension.navigateTo
import com.dreamlin.utils.ThreadUtils
import com.bradero.hhxbt.common.component.WebActivity
import com.bradero.hhxbt.global.GlobalInstance
import com.tencent.bugly.crashreport.CrashReport

object Helper {
    /**
     * This is the byte-to-megabyte divisor used by the memory report.
     */
    const val MB = 1024 * 1024
    const val keyServicePriority = "keyServicePriority"
    const val SERVICE_ID = "YOUR_SERVICE_ID"

    fun agree() {
        CoreMMKV.getMmkv().encode("keyAgree", true)
    }

    /**
     * This reads false until agree() has written keyAgree.
     */
    fun isAgreeInstall() :Boolean{
        return CoreMMKV.getMmkv().decodeBool("keyAgree", false)
    }

    /**
     * The value is read from the store on every access and is 0 when never written.
     */
    private val priority get() = CoreMMKV.getMmkv().decodeInt(keyServicePriority, 0)

    fun servicePriorityPlus() {
        setPriority(priority + 1)
    }

    /**
     * 查询设备内存信息，单位MB
     *
     * @param context
     * @return 总内存、已使用内存与可用内存的文本
     */
    fun getMemoryInfo(context: Context): String {
        // If the cast yields null, run is skipped and the label-only fallback at the end is
        // returned.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.run {
            val memoryInfo = ActivityManager.MemoryInfo()
            getMemoryInfo(memoryInfo)
            val totalMem: Long = memoryInfo.totalMem
            val availMem: Long = memoryInfo.availMem
            // Each figure sits on its own line. Integer division truncates, so 3,900,000,000 bytes
            // / 1,048,576 gives 3719MB.
            var mem = "总内存:${totalMem / MB}MB\n"
            mem += "已使用内存:${(totalMem - availMem) / MB}MB\n"
            mem += "可用内存:${availMem / MB}MB"
            return mem
        }
        return "总内存：\n已使用内存\n可用内存:"
    }

    private fun getProcessName(context: Context): String? {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans the running processes for the current pid and returns null when it is not listed.
        for (proInfo in am.runningAppProcesses) {
            if (proInfo.pid == pid) {
                return proInfo.processName
            }
        }
        return null
    }

    private fun setPriority(priority: Int) {
        CoreMMKV.getMmkv().encode(keyServicePriority, priority)
    }

    fun joinQQGroup(context: Context, key: String): Boolean {
        val intent = Intent()
        val data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        intent.data = data
        // startActivity throws when no app handles the URI. The error is caught, a toast is shown,
        // and false is returned.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(context, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * Compares dot-separated numeric parts from left to right and treats missing parts as 0. For
     * example, "1.2" vs "1.2.0" gives 0 and "1.10" vs "1.9" gives 1.
     */
    fun compareVersion(version1: String, version2: String): Int {
        val arr1 = version1.split(".").toTypedArray()
        val arr2 = version2.split(".").toTypedArray()
        val max: Int = Math.max(arr1.size, arr2.size)
        var a: Int
        var b: Int
        for (i in 0 until max) {
            try {
                a = if (arr1.size > i) arr1[i].toInt() else 0
                b = if (arr2.size > i) arr2[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.buglyThread)
                return -1
            }
            // The first differing part decides the result, and later parts are never read.
            if (a - b > 0) {
                return 1
            } else if (a - b < 0) {
                return -1
            }
        }
        return 0
    }

    fun startChat(activity: NoBindActivity) {
        // The URL carries the current userId, which is empty until an access key with '_' has been
        // set. applyDefaultParams then appends the header values.
        val url = "https://chat.service.example/chat.html?staffid=" +
                "YOUR_STAFF_ID" + "&groupid=" +
                SERVICE_ID +
                "&product=" + RetrofitHelper.PRODUCT +
                "&productName=" + "花花消不停" +
                "&userId=" + GlobalInstance.userId + "&appVersion=" + "1.1.0"
        val bundle = Bundle()
        bundle.putString("title", "在线客服")
        bundle.putString("linkUrl", UrlHelper.applyDefaultParams(url))
        navigateTo(activity, WebActivity::class.java, bundle)
    }
}
