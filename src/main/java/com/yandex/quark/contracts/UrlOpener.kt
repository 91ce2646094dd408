package com.yandex.quark.contracts

import android.net.Uri

/** Opens links the SDK's pages can't open themselves. */
fun interface UrlOpener {
    fun open(uri: Uri)
}
