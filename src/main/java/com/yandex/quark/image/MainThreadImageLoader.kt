/*
 * Decorates an image loader so its success and failure callbacks are handed to an
 * AndroidThreadRunner's runOnUiThread. Loading itself still runs in the wrapped loader; only the
 * listener is replaced, and the wrapped loader's Disposable is returned as is.
 */
package com.yandex.quark.image

import android.net.Uri
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.concurrent.AndroidThreadRunner
import com.yandex.quark.utils.concurrent.DefaultAndroidThreadRunner

internal class MainThreadImageLoader<Resource>(
    private val original: ImageLoader<Resource>,
    private val androidThreadRunner: AndroidThreadRunner = DefaultAndroidThreadRunner()
) : ImageLoader<Resource> {
    /**
     * Cancellation goes straight to the wrapped loader, since its Disposable is passed through
     * unchanged.
     */
    override fun load(url: Uri, loadListener: ImageLoader.LoadListener<Resource>): Disposable {
        return original.load(url, MainThreadLoadListener(loadListener, androidThreadRunner))
    }

    /**
     * Forwards each callback to the caller's listener inside runOnUiThread, passing the loaded
     * resource through unchanged.
     */
    private class MainThreadLoadListener<Resource>(
        private val original: ImageLoader.LoadListener<Resource>,
        private val androidThreadRunner: AndroidThreadRunner
    ) : ImageLoader.LoadListener<Resource> {
        override fun onFailed() {
            androidThreadRunner.runOnUiThread { original.onFailed() }
        }

        override fun onSuccess(resource: Resource) {
            androidThreadRunner.runOnUiThread { original.onSuccess(resource) }
        }
    }
}
