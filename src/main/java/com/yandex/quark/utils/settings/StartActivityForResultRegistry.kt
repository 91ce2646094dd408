/*
 * Registers a result callback under a key and returns a launcher that starts an Intent and
 * delivers its ActivityResult to that callback.
 */
package com.yandex.quark.utils.settings

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

internal fun interface StartActivityForResultRegistry {
    fun register(
        key: String,
        onResult: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent>
}
