// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: a loader for
// the URIs it can handle, giving the picture as a bitmap or as encoded bytes. Only the members the
// callers use.
package com.yandex.images

import android.graphics.Bitmap
import java.io.IOException

abstract class UriHandler {
    abstract fun canHandle(request: ImageRequest): Boolean

    @Throws(IOException::class)
    abstract fun load(request: ImageRequest): Result

    /** A loaded picture: a decoded bitmap or the encoded bytes. */
    class Result private constructor(val bitmap: Bitmap?, val bytes: ByteArray?) {
        constructor(bitmap: Bitmap?) : this(bitmap, null)
        constructor(bytes: ByteArray) : this(null, bytes)
    }
}
