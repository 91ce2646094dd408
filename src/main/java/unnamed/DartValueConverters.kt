package unnamed

import io.flutter.plugin.common.MethodCall

object DartValueConverters {
    /**
     * Every helper casts unchecked. A value of another type throws ClassCastException rather than
     * giving null.
     */
    fun Any.argsAsMap(): Map<*, *> = this as Map<*, *>

    /**
     * Null when the call carries no arguments.
     */
    fun MethodCall.callArgsAsMap(): Map<*, *>? = arguments()

    fun MethodCall.callArgsAsMapOrEmpty(): Map<*, *> = callArgsAsMap() ?: emptyMap<Any?, Any?>()

    fun Any.dartNumberAsDouble(): Double = (this as Number).toDouble()

    fun Any.dartNumberAsInt(): Int = requireDartNumberAsInt()

    fun Any.dartNumberAsLong(): Long = (this as Number).toLong()

    /**
     * Dart integers may arrive as Int or Long, so values are read through Number. toInt truncates
     * a Long that is out of range.
     */
    fun Any?.requireDartNumberAsInt(): Int = (this as Number).toInt()

    fun Any?.requireDartNumberAsLong(): Long = (this as Number).toLong()

    fun <T> Any.parseList(parser: (Any?) -> T): List<T> = (this as List<*>).map(parser)
}
