package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A picture of a message (image row, gallery cell) measured from the picture's own size: as wide as
 * the picture up to the width offered, and as high as its proportion gives ([ImageSize.keepAspect]),
 * else square. With no size set it measures as a plain ImageView.
 */
class GalleryRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {

    /** The picture's size in pixels; [keepAspect]: shown at its proportion, else as a square. */
    class ImageSize(val width: Int, val height: Int, val keepAspect: Boolean)

    var imageSize: ImageSize? = null
        private set

    fun setImageSize(size: ImageSize) {
        imageSize = size
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = imageSize?.takeIf { it.width > 0 && it.height > 0 }
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = resolveSize(size.width, widthMeasureSpec)
        val height = if (size.keepAspect) (width.toLong() * size.height / size.width).toInt() else width
        setMeasuredDimension(width, height)
    }
}
