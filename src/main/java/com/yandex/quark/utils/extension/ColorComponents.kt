package com.yandex.quark.utils.extension

/** The alpha of a colour given as 0xAARRGGBB. */
@PublishedApi
internal fun A(color: Long): Int = ((color shr 24) and 0xFF).toInt()

/** The red of a colour given as 0xAARRGGBB. */
@PublishedApi
internal fun R(color: Long): Int = ((color shr 16) and 0xFF).toInt()

/** The green of a colour given as 0xAARRGGBB. */
@PublishedApi
internal fun G(color: Long): Int = ((color shr 8) and 0xFF).toInt()

/** The blue of a colour given as 0xAARRGGBB. */
@PublishedApi
internal fun B(color: Long): Int = (color and 0xFF).toInt()

/** A colour given as 0xAARRGGBB in a Long, packed into the Int that Android's colour setters take. */
fun Long.toColorInt(): Int = android.graphics.Color.argb(A(this), R(this), G(this), B(this))
