/*
 * Adapts camera capture to the activity result API, with the output uri as input and success as
 * the result.
 */
package com.yandex.quark.webchat.filechooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

/**
 * Result contract that captures a photo into the given uri
 * using `MediaStore.ACTION_IMAGE_CAPTURE_SECURE`
 */
class TakePictureContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE_SECURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * Only RESULT_OK counts as success, because the photo is written to the input uri rather than
     * returned in the intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

    /**
     * Null means there is no shortcut result, so the camera is always launched.
     */
    override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Boolean>? =
        null
}
