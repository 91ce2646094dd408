package unnamed

import android.os.Bundle
import android.os.Parcelable

/** Reads a bundle's typed values. */
object BundleExtras {
    /** The Parcelable value [key] of [bundle] when it is a [type]; null otherwise. */
    fun <T : Parcelable> getTypedValue(bundle: Bundle, key: String, type: Class<T>): T? =
        @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key)?.let { if (type.isInstance(it)) type.cast(it) else null }
}
