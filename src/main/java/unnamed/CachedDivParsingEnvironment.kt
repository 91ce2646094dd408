package unnamed

import com.yandex.div2.DivTemplate

/**
 * A layout parsing environment (written from DivTemplateFactory, which builds one for each logger):
 * a parsing context whose errors go to [logger] and whose templates are looked up through
 * [cacheProvider].
 */
class CachedDivParsingEnvironment(
    private val logger: ParsingLogger,
    private val cacheProvider: TemplateCacheProvider<DivTemplate>,
) : ParsingContext {
    override fun getTemplates(): ElementFlow<TemplateBase<*>> = cacheProvider

    override fun getLogger(): ParsingLogger = logger
}
