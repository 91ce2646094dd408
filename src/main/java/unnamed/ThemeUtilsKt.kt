/*
 * Extensions that read theme attributes through one shared lookup. Depending on the method, an
 * unresolved attribute gives null, a default or an exception.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

internal fun Resources.Theme.resolveTypedValue(attr: Int): TypedValue? {
    val value = TypedValue()
    return if (resolveAttribute(attr, value, true)) {
        value
    } else {
        null
    }
}

internal fun Resources.Theme.resolveBoolean(attr: Int, defValue: Boolean = false): Boolean {
    // Any nonzero data counts as true.
    return resolveTypedValue(attr)?.data?.let { it != 0 } ?: defValue
}

internal fun Resources.Theme.resolveInt(attr: Int): Int {
    return resolveTypedValue(attr)?.data ?: throw IllegalArgumentException("No integer for passed attribute")
}

internal fun Resources.Theme.resolveResourceId(attr: Int, defResourceId: Int = 0): Int {
    return resolveTypedValue(attr)?.resourceId ?: defResourceId
}
