/*
 * Builds a cached parsing environment for DivTemplate values around the logger it is given.
 */
package unnamed

import com.yandex.div2.DivTemplate

public object DivTemplateFactory {
    public fun create(logger: ParsingLogger): CachedDivParsingEnvironment = buildWithLogger(logger)

    private fun buildWithLogger(logger: ParsingLogger): CachedDivParsingEnvironment {
        // Each call makes a new TemplateStorage, so environments from separate create calls share
        // no cached templates.
        val cacheProvider =
            TemplateCacheProvider<DivTemplate>(
                cache = TemplateStorage(),
                fallback = ElementFlow.EnabledLocal.create(),
            )
        return CachedDivParsingEnvironment(
            logger = logger,
            cacheProvider = cacheProvider,
        )
    }
}
