package unnamed

public interface Mappable<T> {

    /**
     * Converts T into vector type V through converter, returning a spec over V.
     */
    public fun <V : VectorValue> map(converter: Converter<T, V>): VectorizedSpec<V>
}
