package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * The holder's type matches the key's type T, so values need no conversion.
 */
fun <T> DataHolderFactory.getPreferenceFlow(
    datastoreKey: Preferences.Key<T>,
): DataHolder<T> = createHolder(datastoreKey, IdentityConverter())
