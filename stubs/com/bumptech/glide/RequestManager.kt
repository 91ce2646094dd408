// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide

import android.content.Context
import java.io.File

class RequestManager internal constructor(val context: Context) {
    /** A request that downloads [model] into a file in the cache. */
    fun download(model: Any?): RequestBuilder<File> = RequestBuilder(this, model)
}
