// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: one request
// for a picture, its URI and the size asked for (-1: the original size). Only the members the
// callers use.
package com.yandex.images

import android.net.Uri

class ImageRequest(
    val uriString: String,
    val width: Int = -1,
    val height: Int = -1,
    private val scale: Boolean = false
) {
    val uri: Uri get() = Uri.parse(uriString)

    fun shouldScale(): Boolean = scale
}
