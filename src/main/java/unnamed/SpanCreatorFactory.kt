package unnamed

/** Makes a message text's formatter, whose spans come from the default or the given span creator. */
interface SpanCreatorFactory {
    fun create(): AvatarCacheProvider

    fun create(spanCreator: SpanCreator): AvatarCacheProvider
}
