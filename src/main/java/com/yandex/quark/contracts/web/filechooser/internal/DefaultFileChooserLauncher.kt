/*
 * Turns the activity-result file picker into a suspending call that returns the picked Uri or an
 * error. initialize registers the launcher with the activity. launchFileChooser then starts the
 * picker and parks its coroutine in callback until handleResult or unregister resumes it. Only one
 * pick can be pending, so a second call while callback is set resumes at once with
 * DuplicateRequest.
 */
package com.yandex.quark.contracts.web.filechooser.internal

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.yandex.quark.contracts.web.filechooser.FileChooserError
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG = "DefaultFileChooserLauncher"

internal class DefaultFileChooserLauncher(private val logger: Logger) :
    FileChooserLauncher {

    /**
     * Null until initialize runs and again after unregister; launchFileChooser fails with
     * LauncherNotInitialized while it is null.
     */
    private var launcher: ActivityResultLauncher<Array<String?>>? = null

    private var callback: ((Result<Uri, FileChooserError>) -> Unit)? = null

    /**
     * A null Uri, which the contract returns for any non-OK result, is reported as Cancelled.
     */
    private fun handleResult(result: Uri?) {
        if (result != null) {
            callback?.invoke(Result.Success(result))
        } else {
            callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        }
    }

    override fun initialize(activity: ComponentActivity) {
        launcher =
            activity.registerForActivityResult(DefaultFileChooserResultContract()) { result ->
                handleResult(result)
            }
    }

    override suspend fun launchFileChooser(types: Array<String?>): Result<Uri, FileChooserError> {
        val launcher = launcher ?: run {
            logger.error(
                TAG,
                "Launcher for file chooser is not initialized"
            )
            return Result.Failure(FileChooserError.LauncherNotInitialized)
        }
        return suspendCoroutine { continuation ->
            if (callback != null) {
                logger.error(
                    TAG,
                    "Callback for file chooser result is already set"
                )
                continuation.resume(Result.Failure(FileChooserError.DuplicateRequest))
                return@suspendCoroutine
            }
            launcher.launch(types)
            // Set after launch and cleared before resuming, so a new pick can start once the
            // previous one completes.
            callback = { result ->
                callback = null
                continuation.resume(result)
            }
        }
    }

    override fun unregister() {
        launcher?.unregister()
        callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        launcher = null
    }
}
