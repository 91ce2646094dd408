package com.yandex.quark.utils.extension

/** The alpha of a colour given as 0xAARRGGBB. */
internal fun A(color: Long): Int = ((color shr 24) and 0xFF).toInt()

/** The red of a colour given as 0xAARRGGBB. */
internal fun R(color: Long): Int = ((color shr 16) and 0xFF).toInt()

/** The green of a colour given as 0xAARRGGBB. */
internal fun G(color: Long): Int = ((color shr 8) and 0xFF).toInt()

/** The blue of a colour given as 0xAARRGGBB. */
internal fun B(color: Long): Int = (color and 0xFF).toInt()
