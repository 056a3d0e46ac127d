/*
 * The app's key-value store: init readies MMKV once per process and getMmkv returns its default
 * instance.
 */
package com.dreamlin.data_core.share

import android.content.Context
import com.tencent.mmkv.MMKV

object CoreMMKV {
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    fun getMmkv(): MMKV = MMKV.defaultMMKV()
}
