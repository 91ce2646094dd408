/*
 * Casting helpers for loosely typed argument values. The plain and require forms throw on a wrong
 * type or on null, while the OrFalse, OrTrue, OrEmpty and nullable forms fall back instead.
 */
package unnamed

fun Any.argsAsList(): List<*> {
    return this as List<*>
}

fun Any.argsAsMap(): Map<*, *> {
    return this as Map<*, *>
}

/**
 * Only null gives the empty map; a non-null value that is not a Map still throws.
 */
fun Any?.argsAsMapOrEmpty(): Map<*, *> {
    return this?.argsAsMap() ?: emptyMap<Any, Any>()
}

fun Any.asBoolean(): Boolean {
    return this as Boolean
}

fun Any?.asBooleanOrFalse(): Boolean {
    return this as? Boolean ?: false
}

fun Any?.asBooleanOrTrue(): Boolean {
    return this as? Boolean ?: true
}

fun Any.dartNumberAsDouble(): Double {
    return (this as Number).toDouble()
}

fun Any.dartNumberAsFloat(): Float {
    return (this as Number).toFloat()
}

fun Any.dartNumberAsInt(): Int = requireDartNumberAsInt()

fun Any.dartNumberAsLong(): Long = requireDartNumberAsLong()

fun Any?.requireDartNumberAsDouble(): Double {
    return (this as Number).toDouble()
}

fun Any?.requireDartNumberAsFloat(): Float {
    return (this as Number).toFloat()
}

/**
 * Any Number subtype is accepted, so a Long narrows through toInt and a Double truncates toward
 * zero, e.g. 2.9 becomes 2.
 */
fun Any?.requireDartNumberAsInt(): Int {
    return (this as Number).toInt()
}

fun Any?.requireDartNumberAsLong(): Long {
    return (this as Number).toLong()
}

/**
 * Every element must be a String, and the parsed results keep the list's order.
 */
fun <T> Any.asListMapped(parser: (String) -> T): List<T> {
    return argsAsList().map {
        parser(it as String)
    }
}

/** The list, or null for anything else. */
fun Any?.asList(): List<*>? = this as? List<*>

/** Any number as a Double, or null for anything else. */
fun Any?.asDouble(): Double? = (this as? Number)?.toDouble()
