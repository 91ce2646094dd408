package com.yandex.payment.divkit.sbp

import android.os.Handler
import android.os.Looper

/**
 * Hands an SBP payment's steps (the bank's link to open, the payment's end) to the screen on the
 * main thread. Preparing a new payment drops the steps of the previous one not yet handed over.
 */
internal class SbpAppOpener {
    private val handler = Handler(Looper.getMainLooper())
    private val token = Any()

    fun prepare() {
        handler.removeCallbacksAndMessages(token)
    }

    fun reportProcessor(block: () -> Unit) {
        handler.postAtTime(block, token, android.os.SystemClock.uptimeMillis())
    }
}
