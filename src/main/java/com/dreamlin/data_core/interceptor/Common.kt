/*
 * Holds the headers shared by every request, in insertion order. init fills in the package name,
 * version code and app id; other entries, such as accessKey, are put in by their owners.
 */
package com.dreamlin.data_core.interceptor

object Common {
    private val headers = LinkedHashMap<String, String>()

    fun init(packageName: String, versionCode: Int, appId: Int) {
        headers["packageName"] = packageName
        headers["versionCode"] = versionCode.toString()
        headers["appId"] = appId.toString()
    }

    fun getHeaders(): MutableMap<String, String> = headers
}
