/*
 * The signed-in user as the server sends it in JSON.
 */
package com.bradero.hhxbt.entity

data class User(
    val isAnonymous: Boolean = false,
    val wxCode: String? = null
)
