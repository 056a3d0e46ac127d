/*
 * Reads this install's channel name from the manifest's CHANNEL meta-data and keeps it.
 */
package com.dreamlin.device

import android.content.Context
import android.content.pm.PackageManager

object DeviceInfo {
    private var channel = ""

    fun readChannel(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        channel = info.metaData?.getString("CHANNEL") ?: ""
    }

    fun getChannel(): String = channel
}
