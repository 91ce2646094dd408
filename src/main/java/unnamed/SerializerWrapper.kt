package unnamed

/**
 * Stores a list as a set of strings, one string per element, through the element converter.
 * Elements that can't be read back are dropped.
 */
class SerializerWrapper<R : Any>(
    private val serializer: CachedValueConverter<String, R>,
) : CachedValueConverter<Set<String>, List<R>> {
    override fun toCached(domain: List<R>): Set<String> = domain.map { serializer.toCached(it) }.toSet()

    override fun fromCached(cached: Set<String>): List<R> =
        cached.mapNotNull { runCatching { serializer.fromCached(it) }.getOrNull() }
}
