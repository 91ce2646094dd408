/*
 * Writes a Preference and reads a nullable Long back by string key.
 */
package unnamed

internal interface LongPreferences {
    fun put(preference: Preference)
    fun get(key: String): Long?
}
