/*
 * Holds one Handler bound to the main looper, created with the companion and shared by every
 * caller.
 */
package com.yandex.payment.sdk.core.utils

import android.os.Handler
import android.os.Looper

class MainHandlerHolder {
    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
