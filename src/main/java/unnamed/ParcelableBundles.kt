/*
 * Reads typed Parcelable and Serializable values from a Bundle, choosing the API 33 typed call or
 * the older untyped one.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** Reads a typed Parcelable from a Bundle, with the typed call where the platform has it (API 33+). */
object ParcelableBundles {
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? {
        // Older releases have only the untyped getter, so clazz.cast checks the type and throws
        // ClassCastException on a mismatch.
        if (Build.VERSION.SDK_INT >= 33) return bundle.getParcelable(key, clazz)
        @Suppress("DEPRECATION")
        return clazz.cast(bundle.getParcelable(key))
    }

    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle, key: String, clazz: Class<T>): ArrayList<T>? {
        if (Build.VERSION.SDK_INT >= 33) return bundle.getParcelableArrayList(key, clazz)
        // On the older path the list's elements are not checked against clazz.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return bundle.getParcelableArrayList<Parcelable>(key) as ArrayList<T>?
    }

    fun <T : java.io.Serializable> getSerializable(bundle: Bundle, key: String, clazz: Class<T>): T? {
        if (Build.VERSION.SDK_INT >= 33) return bundle.getSerializable(key, clazz)
        @Suppress("DEPRECATION")
        return clazz.cast(bundle.getSerializable(key))
    }
}
