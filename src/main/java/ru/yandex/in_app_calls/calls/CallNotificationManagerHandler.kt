package ru.yandex.in_app_calls.calls

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import io.flutter.plugin.common.BinaryMessenger

/**
 * The calls plugin's call-notification handler: observes the activity lifecycle while attached.
 * The first commit holds only its callers (construction, lifecycle observation, dispose); what it
 * does with the lifecycle is not in the tree, so it observes and does nothing more.
 */
class CallNotificationManagerHandler(
    private val context: Context,
    private val messenger: BinaryMessenger,
) : DefaultLifecycleObserver {

    fun dispose() {}
}
