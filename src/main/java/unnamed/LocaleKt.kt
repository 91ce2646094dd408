/*
 * Shorthand properties for a Locale's language tag and its country code.
 */
package unnamed

import java.util.Locale

val Locale.languageTag: String
    get() = toLanguageTag()

val Locale.region: String
    get() = country
