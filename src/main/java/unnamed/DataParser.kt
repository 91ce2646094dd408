package unnamed

/**
 * Parses [data] into a value of type [V].
 */
interface DataParser<D, V> {

    /**
     * Each call gets the parsing context together with the raw data to convert.
     */
    fun parse(context: ParsingContext, data: D): V
}
