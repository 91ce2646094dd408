/*
 * Converts an array of key-value pairs into an Android Bundle using bundleOf.
 */
package unnamed

import androidx.core.os.bundleOf

import android.os.Bundle

fun Array<out Pair<String, Any?>>.toBundle(): Bundle {
    return bundleOf(*this)
}
