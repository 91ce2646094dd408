// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: why a picture
// request ended without a picture. Only the members the callers use.
package com.yandex.images

open class ImageLoadError {
    /** The picture was loaded but gave nothing to draw. */
    class NoDrawable private constructor() : ImageLoadError() {
        companion object {
            @JvmField
            val instance = NoDrawable()
        }
    }
}
