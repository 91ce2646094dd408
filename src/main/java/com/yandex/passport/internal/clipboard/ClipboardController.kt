package com.yandex.passport.internal.clipboard

/**
 * Puts text on the device's clipboard.
 */
interface ClipboardController {
    fun copyToClipboard(label: String, text: String)
}
