package unnamed

import androidx.datastore.preferences.core.Preferences

interface DataHolderFactory {
    /**
     * Creates a holder of R values stored under the given preferences key.
     */
    fun <T, R> createHolder(datastoreKey: Preferences.Key<T>, converter: Converter2<T, R>?): DataHolder<R>
}
