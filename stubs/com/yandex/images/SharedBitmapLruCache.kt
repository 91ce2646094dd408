// Stand-in for the maker's image loading library (com.yandex.images): the bitmap memory cache that
// image managers share. Its one caller (BitmapCacheHolder) only builds and hands it on, so it has no
// members of its own.
package com.yandex.images

class SharedBitmapLruCache
