/*
 * Reports the outcome of a keyguard dismiss request back to a Flutter method call as an integer
 * code.
 */
package ru.yandex.yx_platform_api

import android.app.KeyguardManager
import io.flutter.plugin.common.MethodChannel

/**
 * Holds the pending method-channel result, which one of the three callbacks below completes.
 */
internal class DismissCallback(private val result: MethodChannel.Result) :
    KeyguardManager.KeyguardDismissCallback() {

    // Коды результата: 0 — ошибка, 1 — отменено пользователем, 2 — успех
    private fun dispatchResult(dismissResult: Int) {
        result.success(dismissResult)
    }

    override fun onDismissCancelled() {
        dispatchResult(1)
    }

    override fun onDismissError() {
        dispatchResult(0)
    }

    override fun onDismissSucceeded() {
        dispatchResult(2)
    }
}
