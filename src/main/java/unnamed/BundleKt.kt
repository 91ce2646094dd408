/*
 * Bundle puts that skip null values, so a null leaves any existing entry under the key unchanged.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

fun Bundle.putParcelableIfNotNull(key: String, value: Parcelable?) {
    value?.let { putParcelable(key, it) }
}

fun Bundle.putStringIfNotNull(key: String, value: String?) {
    value?.let { putString(key, it) }
}
