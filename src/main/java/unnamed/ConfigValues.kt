/*
 * Thin wrappers over the kotlinx.coroutines internal system-property helpers and processor count,
 * which this file can reach only because it suppresses the visibility errors. The bounded variants
 * pass min and max straight to systemProp. The mask variants put defaults in place of min and max
 * when the matching bits are set.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.internal.AVAILABLE_PROCESSORS
import kotlinx.coroutines.internal.systemProp

fun getDefaultInt(): Int {
    return AVAILABLE_PROCESSORS
}

fun getStringProperty(name: String): String? {
    return systemProp(name)
}

fun getStringProperty(name: String, default: String): String {
    return systemProp(name, default)
}

fun getBooleanProperty(name: String, default: Boolean): Boolean {
    return systemProp(name, default)
}

fun getIntProperty(name: String, default: Int, min: Int, max: Int): Int {
    return systemProp(name, default, min, max)
}

fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    return systemProp(name, default, min, max)
}

// Variants taking a bit mask of the arguments that keep their default values.
fun getIntProperty(name: String, default: Int, min: Int, max: Int, defaultsMask: Int, marker: Any?): Int {
    // Bits 4 and 8 of defaultsMask give min and max their defaults, 1 and Int.MAX_VALUE.
    return systemProp(name, default, if (defaultsMask and 4 != 0) 1 else min, if (defaultsMask and 8 != 0) Int.MAX_VALUE else max)
}

/**
 * Same masking as the Int variant: defaultsMask 12 gives bounds 1L to Long.MAX_VALUE whatever min
 * and max were passed, while mask 0 keeps both.
 */
fun getLongProperty(name: String, default: Long, min: Long, max: Long, defaultsMask: Int, marker: Any?): Long {
    return systemProp(name, default, if (defaultsMask and 4 != 0) 1L else min, if (defaultsMask and 8 != 0) Long.MAX_VALUE else max)
}
