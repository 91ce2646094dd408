/*
 * Declares how to create a typed data holder bound to one preferences key through a value
 * converter.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

interface DataHolderFactory {
    fun <T : Any, R : Any> createHolder(key: Preferences.Key<T>, serializer: CachedValueConverter<T, R>): DataHolder<R>
}
