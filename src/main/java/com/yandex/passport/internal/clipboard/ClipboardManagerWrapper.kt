/*
 * Copies labelled plain text to the system clipboard, and does nothing when no ClipboardManager
 * was supplied.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipData
import android.content.ClipboardManager

class ClipboardManagerWrapper(
    private val clipboardManager: ClipboardManager?,
) : ClipboardController {
    override fun copyToClipboard(label: String, text: String) {
        val data = ClipData.newPlainText(label, text)
        clipboardManager?.setPrimaryClip(data)
    }
}
