// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager

/** A target that only fills the cache; it keeps nothing itself. */
class PreloadTarget<Z> private constructor(val width: Int, val height: Int) : Target<Z> {
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    companion object {
        @JvmStatic
        fun <Z> obtain(requestManager: RequestManager, width: Int, height: Int): PreloadTarget<Z> = PreloadTarget(width, height)
    }
}
