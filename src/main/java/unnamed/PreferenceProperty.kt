/*
 * Base delegate for a property stored under one SharedPreferences key, which is name when given
 * and the property's own name otherwise. Reads use an in-memory cache unless ignoreCache is set.
 * Writes update the cache first and then storage, and subclasses supply the typed read and write.
 */
package unnamed

import android.content.SharedPreferences

abstract class PreferenceProperty<T>(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: T,
    private val name: String?,
    private val commit: Boolean,
    private val ignoreCache: Boolean
) : PropertyDelegate<Any?, T> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T {
        // A null cache counts as empty, so when the stored or default value is null, every read
        // goes back to storage.
        val cachedValue = if (ignoreCache) null else cachedValue
        return if (cachedValue != null) {
            cachedValue
        } else {
            val value = sharedPreferences.readPreference(name ?: property.name, defaultValue)
            this.cachedValue = value
            value
        }
    }

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
        cachedValue = value
        sharedPreferences.writePreference(name ?: property.name, value, commit)
    }

    abstract fun SharedPreferences.readPreference(name: String, defaultValue: T): T

    abstract fun SharedPreferences.writePreference(name: String, value: T, commit: Boolean)
}
