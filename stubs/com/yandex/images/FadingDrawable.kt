// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: shows a
// loaded picture in an image view (the library fades it in; the stand-in shows it at once).
// Only the members the callers use.
package com.yandex.images

import android.graphics.Bitmap
import android.widget.ImageView

object FadingDrawable {
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap, animate: Boolean, from: ImageManager.From) {
        view.setImageBitmap(bitmap)
    }
}
