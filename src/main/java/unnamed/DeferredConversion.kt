package unnamed

/** A pack conversion waiting for its converter (StickerPackConverters): runs the one it is given. */
fun interface DeferredConversion {
    fun convert(converter: StickerConverter<*>): Any?
}
