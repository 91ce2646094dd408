package com.yandex.quark.contracts.theme

import android.graphics.Typeface

/** A typeface with its text size in pixels, as the themes hand them to the views. */
data class Font(
    val typeface: Typeface,
    val textSizePx: Int,
)
