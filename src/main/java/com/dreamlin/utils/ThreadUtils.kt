/*
 * Thread helpers. buglyThread is the thread that a caught exception is reported on: the calling one.
 */
package com.dreamlin.utils

object ThreadUtils {
    val buglyThread: Thread
        get() = Thread.currentThread()
}
