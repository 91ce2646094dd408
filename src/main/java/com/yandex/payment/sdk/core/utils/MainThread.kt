package com.yandex.payment.sdk.core.utils

import android.os.Looper

/** Runs the block on the main thread: at once when already there, else posted to it. */
fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else MainHandlerHolder.mainHandler.post(block)
}

/** Posts the block to the main thread, so it runs after the caller's current work even there. */
fun postToMain(block: () -> Unit) {
    MainHandlerHolder.mainHandler.post(block)
}

fun Boolean?.orFalse(): Boolean = this ?: false

/** The string, or an empty one for null. */
fun String?.toSafeString(): String = this ?: ""

/** The number, or zero for null. */
fun Long?.valueOrZero(): Long = this ?: 0L
