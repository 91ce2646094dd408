/*
 * Delegates ParsingContext to the wrapped context, returns that context as its base, and reports
 * itself as not the root.
 */
package unnamed

internal class ContextWrapperDelegate(
    private val baseContext: ParsingContext
) : ParsingContext by baseContext, WrappedErrors {
    override fun getBaseContext(): ParsingContext = baseContext

    override fun isRoot(): Boolean = false
}
