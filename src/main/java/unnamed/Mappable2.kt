package unnamed

/**
 * Converts the consumed values of type T into vectors of type V through the given converter.
 */
interface Mappable2<T> : ValueConsumer<T> {
	fun <V : AnimationVector> map(converter: Converter<T, V>): Mapped<V>
}
