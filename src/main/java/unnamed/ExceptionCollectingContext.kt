/*
 * Wraps a parsing context so that each error logged through it is both kept in errors and passed
 * on to the base context's logger; templates and the fatal-error flag come straight from the base.
 */
package unnamed

internal class ExceptionCollectingContext(private val baseContext: ParsingContext) :
    ParsingContext, WrappedErrors {
    val errors: MutableList<Exception> = ArrayList()
    override fun getTemplates(): ElementFlow<TemplateBase<*>> {
        return baseContext.getTemplates()
    }

    override fun getBaseContext(): ParsingContext {
        return baseContext
    }

    override fun getLogger(): ParsingLogger {
        return exceptionHandler
    }

    override fun isErrorFatal(): Boolean {
        return baseContext.isErrorFatal()
    }

    private val exceptionHandler = ParsingLogger { ex ->
        errors.add(ex)
        getBaseContext().getLogger().logError(ex)
    }
}
