// Stand-in for the maker's image loading library (com.yandex.images): a loaded picture, with where
// it came from and the file it is cached in.
package com.yandex.images

import android.graphics.Bitmap
import android.net.Uri

class CachedBitmap(val bitmap: Bitmap, val from: ImageManager.From, val uri: Uri? = null)
