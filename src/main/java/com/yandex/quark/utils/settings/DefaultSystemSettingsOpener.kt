/*
 * Opens a system settings screen for this app's package and suspends until that screen returns.
 * The result becomes Ok, Cancelled, ActivityNotFound or NotReady. A mutex serializes calls, so at
 * most one launch is pending at a time. Each launch registers a fresh launcher under a random key
 * and unregisters it on result, on cancellation or on launch failure.
 */
package com.yandex.quark.utils.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultSystemSettingsOpener(
    private val startActivityForResultRegistryProvider: Provider<StartActivityForResultRegistry?>,
    private val packageName: String,
) : SystemSettingsOpener {

    private val mutex = Mutex()

    override suspend fun openSettings(
        type: SystemSettingsType
    ): Result<Unit, OpenSystemSettingsError> = mutex.withLock {
        launch(type)
    }

    private suspend fun launch(
        type: SystemSettingsType
    ): Result<Unit, OpenSystemSettingsError> {
        // Fails at once with NotReady, without suspending, when the provider yields no registry.
        val registry = startActivityForResultRegistryProvider.invoke() ?: return fail(OpenSystemSettingsError.NotReady)

        return suspendCancellableCoroutine { continuation ->
            var launcher: ActivityResultLauncher<Intent>? = null

            // Registered before the launch so that a coroutine cancelled while the screen is open
            // still unregisters its launcher.
            continuation.invokeOnCancellation {
                launcher?.unregister()
            }

            val key = UUID.randomUUID().toString()

            launcher = registry.register(key) { activityResult ->
                launcher?.unregister()

                // Any result code other than RESULT_OK maps to Cancelled.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    continuation.resume(ok())
                } else {
                    continuation.resume(fail(OpenSystemSettingsError.Cancelled))
                }
            }

            try {
                // The package: URI points the chosen settings screen at this app's own entry.
                launcher?.launch(Intent(type.action, Uri.parse("package:$packageName")))
            } catch (_: ActivityNotFoundException) {
                launcher?.unregister()
                continuation.resume(fail(OpenSystemSettingsError.ActivityNotFound))
            }
        }
    }
}
