package com.yandex.quark.image

import android.net.Uri
import com.yandex.quark.utils.Disposable

/** Loads an image from a URL into a [Resource] (a bitmap, a drawable...); disposing the handle drops the load. */
interface ImageLoader<Resource> {
    fun load(url: Uri, loadListener: LoadListener<Resource>): Disposable

    /** Hears how one load ended. */
    interface LoadListener<Resource> {
        fun onFailed()

        fun onSuccess(resource: Resource)
    }
}
