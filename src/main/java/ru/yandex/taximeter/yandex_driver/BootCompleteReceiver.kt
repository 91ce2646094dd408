/*
 * Records that the device finished booting and notifies an optional callback; the static flag lets
 * code that starts later still see that the broadcast arrived.
 */
package ru.yandex.taximeter.yandex_driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootCompleteReceiver : BroadcastReceiver() {

    companion object BootCompleteAccessor {
        var bootCompletedCallback: (() -> Unit)? = null
        var isBootCompleted: Boolean = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            isBootCompleted = true
            bootCompletedCallback?.invoke()
        }
    }
}
