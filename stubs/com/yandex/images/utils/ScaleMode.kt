// Stand-in for the maker's image loading library (com.yandex.images): how a loaded picture is
// fitted to the requested size. Only the modes the callers name.
package com.yandex.images.utils

enum class ScaleMode { CENTER_CROP, FIT_CENTER }
