/*
 * Reads entities from JSON with Gson; empty or malformed JSON gives null.
 */
package com.dreamlin.data_core.helper

import com.google.gson.Gson
import com.google.gson.JsonParseException

object GsonHelper {
    private val gson = Gson()

    fun <T> toEntity(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }
}
