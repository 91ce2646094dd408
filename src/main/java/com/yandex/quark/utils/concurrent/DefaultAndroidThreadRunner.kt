package com.yandex.quark.utils.concurrent

import android.os.Handler
import android.os.Looper

/** Posts work to the main looper, or runs it at once when already there. */
class DefaultAndroidThreadRunner : AndroidThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    override fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }
}
