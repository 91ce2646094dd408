package unnamed

/**
 * This colour string (#RRGGBB or #RRGGBBAA) as an ARGB integer, or null when it is not a colour.
 */
fun String.parseColorOrNull(): Int? = runCatching { parseColorWithAlpha(this) }.getOrNull()
