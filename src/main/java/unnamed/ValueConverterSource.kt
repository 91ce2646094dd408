package unnamed

/**
 * Source of values that can be converted with a type converter.
 */
interface ValueConverterSource<T> {
    /**
     * Converts [T] with the given [typeConverter].
     */
    fun <V : Re> convert(typeConverter: L85<T, V>): Dj5<V>
}
