/*
 * Builds the openable-content picker intent and turns its result into a Uri, or null unless the
 * picker returned RESULT_OK.
 */
package com.yandex.quark.contracts.web.filechooser.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

internal class DefaultFileChooserResultContract :
    ActivityResultContract<Array<String?>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String?>): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
