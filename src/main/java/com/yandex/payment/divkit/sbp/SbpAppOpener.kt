package com.yandex.payment.divkit.sbp

import android.os.Handler
import android.os.Looper

/**
 * Hands an SBP payment's steps (the bank's link to open, the payment's end) to the screen on the
 * main thread. Preparing a new payment, or the screen being shown again or paused, drops the steps
 * not yet handed over.
 */
internal class SbpAppOpener {
    private val handler = Handler(Looper.getMainLooper())
    private val token = Any()

    fun prepare() {
        handler.removeCallbacksAndMessages(token)
    }

    fun reset() = prepare()

    fun runWhenReady(block: () -> Unit) {
        handler.post(block)
    }

    fun runOnUi(block: () -> Unit) = reportProcessor(block)

    fun reportProcessor(block: () -> Unit) {
        handler.postAtTime(block, token, android.os.SystemClock.uptimeMillis())
    }
}
