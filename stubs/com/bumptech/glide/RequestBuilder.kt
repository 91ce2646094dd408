// Stand-in for Glide (com.github.bumptech.glide, an AAR, not served): the image loader. It has no network,
// so a load ends in onLoadFailed with a GlideException.
package com.bumptech.glide

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RequestBuilder<T> internal constructor(val requestManager: RequestManager, val model: Any?) {
    private var listener: RequestListener<T>? = null

    fun listener(listener: RequestListener<T>?): RequestBuilder<T> = apply { this.listener = listener }

    fun <Y : Target<T>> into(target: Y): Y {
        val error = GlideException("no network to load $model")
        if (listener?.onLoadFailed(error, model, target, true) != true) target.onLoadFailed(null)
        return target
    }
}
