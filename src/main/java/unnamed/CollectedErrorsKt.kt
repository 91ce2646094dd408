package unnamed

/**
 * Wraps a [ParsingContext] to collect errors
 */
fun ParsingContext.asErrorCollector(): ParsingContext {
    // An existing collector is returned as is, so errors are not split across nested wrappers.
    return if (this is ExceptionCollectingContext) this
    else ExceptionCollectingContext(this)
}

/**
 * Returns the errors collected by this [ParsingContext]
 */
fun ParsingContext.collectedErrors(): List<Exception> {
    // Any other context yields an empty list.
    return when(this) {
        is ExceptionCollectingContext -> errors
        is WrappedErrors -> baseContext.collectedErrors()
        else -> emptyList()
    }
}

/**
 * Wraps a [ParsingContext] in a [ContextWrapperDelegate] unless it already is one
 */
fun ParsingContext.asErrorSink(): ParsingContext {
    return if (this is ContextWrapperDelegate) this
    else ContextWrapperDelegate(this)
}
