/*
 * Holds a badge's titles and light and dark icon URLs, each keyed by language code, and picks one
 * for a locale.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.util.asNonNullString
import java.util.Locale

class LocalizedBadge(
    val id: String,
    private val titles: Map<String, String>,
    private val lightIconUrls: Map<String, String>,
    private val darkIconUrls: Map<String, String>,
) {
    /**
     * Falls back from the exact language to English, then to the map's first value. For example,
     * "de" with keys en and ru gives the en value. An empty map throws from first().
     */
    private fun Map<String, String>.pickLocalized(languageTag: String): String {
        return this[languageTag]
            ?: this[Locale.ENGLISH.language]
            ?: values.first().asNonNullString()
    }

    fun localizedTitle(locale: Locale = Locale.getDefault()): String {
        return titles.pickLocalized(locale.language)
    }

    fun localizedIconUrl(dark: Boolean, locale: Locale = Locale.getDefault()): String {
        val icons = if (dark) darkIconUrls else lightIconUrls
        return icons.pickLocalized(locale.language)
    }
}
