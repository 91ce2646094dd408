package unnamed

open class TemplateCacheProvider<T : TemplateBase<*>>(
    private val cache: TemplateStorage<T>,
    private var fallback: ElementFlow<out T>,
) : ElementFlow<T> {

    override fun get(templateId: String): T? {
        // Cache first; a fallback hit is stored so later lookups skip the fallback. A miss in both
        // returns null and is not cached.
        return cache.get(templateId)
            ?: fallback.get(templateId)?.also { cache.put(templateId, it) }
    }

    /**
     * Saves all given templates to the storage.
     */
    open fun cacheAll(parsed: Map<String, T>) {
        parsed.forEach { (key, value) -> cache.put(key, value) }
    }

    /**
     * Copies all cached items to the given storage.
     */
    open fun copyCachedTo(target: MutableMap<String, T>) {
        cache.copyTo(target)
    }
}
