// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide

import android.content.Context

object Glide {
    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(context.applicationContext)
}
