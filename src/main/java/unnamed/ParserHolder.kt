/*
 * Holds one process-wide JsonParserComponent and a default ParsingContext whose templates are
 * created once and whose logger is ParsingLogger.LOG. Each getter returns the same instance every
 * call.
 */
package unnamed

import com.yandex.div2.JsonParserComponent

object ParserHolder {
    private val parserComponent = JsonParserComponent()
    private val defaultContext = object : ParsingContext {
        private val templates = ElementFlow.EnabledLocal.create<TemplateBase<*>>()
        private val logger = ParsingLogger.LOG

        override fun getTemplates(): ElementFlow<TemplateBase<*>> = templates

        override fun getLogger(): ParsingLogger = logger
    }

    @JvmStatic
    fun getParserComponent(): JsonParserComponent = parserComponent

    @JvmStatic
    fun getDefaultContext(): ParsingContext = defaultContext
}
