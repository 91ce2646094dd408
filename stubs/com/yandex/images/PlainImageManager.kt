// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: the image
// manager the messenger's root graph gives its avatar loader. Plain: it loads no picture (no image
// backend here); every request ends empty, showing its placeholder if it has one.
package com.yandex.images

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.yandex.images.utils.ScaleMode
import unnamed.BitmapCallback
import unnamed.BitmapSource
import unnamed.ImageTransform

class PlainImageManager(@Suppress("UNUSED_PARAMETER") context: Context) : ImageManager {
    override fun load(url: String): BitmapSource = object : BitmapSource {
        private var placeholder = 0
        override fun width(width: Int): BitmapSource = this
        override fun height(height: Int): BitmapSource = this
        override fun scaleMode(scaleMode: ScaleMode): BitmapSource = this
        override fun smooth(smooth: Boolean): BitmapSource = this
        override fun forceCache(force: Boolean): BitmapSource = this
        override fun transform(transform: ImageTransform): BitmapSource = this
        override fun placeholder(resId: Int): BitmapSource = apply { placeholder = resId }
        override fun into(imageView: ImageView, callback: BitmapCallback): CachedBitmap? {
            if (placeholder != 0) imageView.setImageResource(placeholder)
            callback.onEmpty()
            return null
        }
        override fun setCallback(callback: BitmapCallback) = callback.onEmpty()
        override fun loadUri(callback: BitmapCallback): Uri? {
            callback.onEmpty()
            return null
        }
        override fun cancel() = Unit
    }

    // No request is ever running: nothing to stop.
    override fun cancelLoading(url: String) = Unit
    override fun cancelRequest(imageView: ImageView) = Unit
}
