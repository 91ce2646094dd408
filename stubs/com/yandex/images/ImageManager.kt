// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: the image
// manager the messenger asks for a picture by its URL. Only the members the callers use.
package com.yandex.images

import android.widget.ImageView
import unnamed.BitmapSource

interface ImageManager {
    /** A request for the picture at [url]; it loads once a callback or target is given. */
    fun load(url: String): BitmapSource

    /** Stops every request for the picture at [url]. */
    fun cancelLoading(url: String)

    /** Stops the request loading into [imageView], if one is. */
    fun cancelRequest(imageView: ImageView)

    /** Where a loaded picture came from. */
    enum class From { MEMORY, DISK, NETWORK }
}
