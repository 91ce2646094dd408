// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide.load.engine

class GlideException(message: String?) : Exception(message)
