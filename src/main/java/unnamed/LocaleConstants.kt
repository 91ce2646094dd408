/*
 * Declares one top-level string, key, holding the text Locale.
 */
package unnamed

val key: String = "Locale"
