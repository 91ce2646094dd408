/*
 * Image loader that ignores every request: it never invokes the listener and returns
 * Disposable.Null.
 */
package com.yandex.quark.image

import android.net.Uri
import com.yandex.quark.utils.Disposable

internal class NullImageLoader<Resource> : ImageLoader<Resource> {
    override fun load(url: Uri, loadListener: ImageLoader.LoadListener<Resource>): Disposable {
        return Disposable.Null
    }
}
