/*
 * Starts activities with a bundle of extras.
 */
package com.dreamlin.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun navigateTo(activity: Activity, clazz: Class<out Activity>, bundle: Bundle) {
    activity.startActivity(Intent(activity, clazz).putExtras(bundle))
}
