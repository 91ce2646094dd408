package com.yandex.mobile.drive.map.handlers

import com.yandex.runtime.image.ImageProvider

// Результат загрузки картинки
internal data class ImageLoadResult(val imageProvider: ImageProvider, val scaleFactor: Float)
