package unnamed

fun fromTypeface(typeface: TypefaceFont): androidx.compose.ui.text.font.f =
    androidx.compose.ui.text.font.r(typeface)

/**
 * Font family from the given fonts, kept in argument order.
 */
fun fromFonts(vararg fonts: androidx.compose.ui.text.font.e): androidx.compose.ui.text.font.f =
    androidx.compose.ui.text.font.i(fonts.asList())
