package com.yandex.passport.internal.report

/**
 * A token as reports may carry it: its length and its first and last few characters, never the
 * whole of it. A null token is "null"; a short one is all stars.
 */
internal fun maskToken(token: String?): String {
    if (token == null) return "null"
    if (token.length <= 2 * SHOWN) return "*".repeat(token.length)
    return token.take(SHOWN) + "*".repeat(token.length - 2 * SHOWN) + token.takeLast(SHOWN)
}

private const val SHOWN = 4

/** Badge ids, comma separated, in the order given. */
internal fun formatBadges(badges: List<String>): String = badges.joinToString(",")
