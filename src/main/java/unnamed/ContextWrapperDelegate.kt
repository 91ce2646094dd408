package unnamed

/**
 * Forwards every ParsingContext member except isRoot, which is always false.
 */
private class ContextWrapperDelegate(
    override val baseContext: ParsingContext
) : ParsingContext by baseContext, WrappedErrors {
    override val isRoot: Boolean
        get() = false
}
