/*
 * Converts the loosely typed values that arrive from Dart over a Flutter method channel into maps,
 * numbers and lists. Every conversion is an unchecked cast, so a value of the wrong type throws
 * instead of returning a default.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

object DartValueConverters {
    fun Any.argsAsMap(): Map<*, *> = this as Map<*, *>

    fun MethodCall.callArgsAsMap(): Map<*, *>? = arguments()

    /**
     * Null call arguments become an empty map, so key lookups give null instead of failing.
     */
    fun MethodCall.callArgsAsMapOrEmpty(): Map<*, *> = callArgsAsMap() ?: emptyMap<Any?, Any?>()

    /**
     * Casting to Number accepts any boxed numeric type; toInt truncates, so 2.9 gives 2.
     */
    fun Any.dartNumberAsDouble(): Double = (this as Number).toDouble()

    fun Any.dartNumberAsInt(): Int = requireDartNumberAsInt()

    fun Any.dartNumberAsLong(): Long = (this as Number).toLong()

    /**
     * The receiver may be null, but a null still fails the cast.
     */
    fun Any?.requireDartNumberAsInt(): Int = (this as Number).toInt()

    fun Any?.requireDartNumberAsLong(): Long = (this as Number).toLong()

    /**
     * The parser receives every element, nulls included.
     */
    fun <T> Any.parseList(parser: (Any?) -> T): List<T> = (this as List<*>).map(parser)

    // The same conversions with the value as the argument, as the argument parsers call them.
    @JvmName("argsAsMapOf") fun argsAsMap(value: Any): Map<*, *> = value.argsAsMap()
    @JvmName("dartNumberAsDoubleOf") fun dartNumberAsDouble(value: Any): Double = value.dartNumberAsDouble()
    /**
     * The JvmName is needed because this would otherwise get the same JVM signature as the
     * extension with the same name.
     */
    @JvmName("dartNumberAsIntOf") fun dartNumberAsInt(value: Any): Int = value.dartNumberAsInt()
    @JvmName("dartNumberAsLongOf") fun dartNumberAsLong(value: Any): Long = value.dartNumberAsLong()
    @JvmName("requireDartNumberAsIntOf") fun requireDartNumberAsInt(value: Any?): Int = value.requireDartNumberAsInt()
    @JvmName("requireDartNumberAsLongOf") fun requireDartNumberAsLong(value: Any?): Long = value.requireDartNumberAsLong()
    @JvmName("parseListOf") fun <T> parseList(value: Any, parser: (Any?) -> T): List<T> = value.parseList(parser)
}
