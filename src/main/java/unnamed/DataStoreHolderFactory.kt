/*
 * Creates data holders backed by one shared Preferences DataStore. Each holder pairs the given key
 * with a converter between stored and exposed values.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.yandex.mob.datastore.MainProcessDataHolder

class DataStoreHolderFactory(private val dataStore: DataStore<Preferences>) : DataHolderFactory {
    override fun <T : Any, R : Any> createHolder(
        key: Preferences.Key<T>,
        serializer: CachedValueConverter<T, R>
    ): DataHolder<R> {
        return MainProcessDataHolder(
            datastoreKey = key,
            dataStore = dataStore,
            converter = serializer
        )
    }
}
