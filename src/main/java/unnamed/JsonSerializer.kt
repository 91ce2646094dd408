package unnamed

/** Writes a layout entity back to JSON (the counterpart of [DataParser], written from the parsers). */
interface JsonSerializer<D, V> {
    fun serialize(context: ParsingContext, value: V): D
}
