/*
 * Creates a DataHolder for a DataStore preference key using an IdentityConverter.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

fun <T : Any> DataHolderFactory.getPreferenceFlow(
    key: Preferences.Key<T>,
): DataHolder<T> = createHolder(key, IdentityConverter())
