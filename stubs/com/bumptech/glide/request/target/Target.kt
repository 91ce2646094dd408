// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable

interface Target<R> {
    fun onLoadFailed(errorDrawable: Drawable?)
}
