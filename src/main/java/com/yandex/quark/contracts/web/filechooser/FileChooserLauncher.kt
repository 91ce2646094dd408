package com.yandex.quark.contracts.web.filechooser

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.quark.contracts.web.filechooser.internal.DefaultFileChooserLauncher
import com.yandex.quark.contracts.web.filechooser.internal.DefaultFileChooserResultContract
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Result

interface FileChooserLauncher {

    /**
     * Initialization is mandatory before launching file chooser.
     * It must be called in the activity's onCreate() method.
     *
     * @param activity Current activity.
     */
    fun initialize(activity: ComponentActivity)

    /**
     * Launches the file chooser with the given MIME types.
     *
     * @param types Accepted MIME types.
     * @return [Result\<Uri, FileChooserError>]
     */
    suspend fun launchFileChooser(types: Array<String?>): Result<Uri, FileChooserError>

    /**
     * Unregisters launcher.
     * Must be called in the activity's onDestroy() method.
     *
     */
    fun unregister()

    companion object {
        // The returned launcher fails every launch with LauncherNotInitialized until initialize
        // registers it.
        fun default(logger: Logger): FileChooserLauncher = DefaultFileChooserLauncher(logger)

        // Resolves to the picked Uri, or null unless the result is RESULT_OK.
        fun defaultResultContract(): ActivityResultContract<Array<String?>, Uri?> =
            DefaultFileChooserResultContract()
    }
}
