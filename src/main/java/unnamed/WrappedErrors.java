package unnamed;

/**
 * A parsing context that wraps another one (written from ExceptionCollectingContext,
 * ContextWrapperDelegate and collectedErrors, which reads the errors of the context it wraps).
 */
public interface WrappedErrors {
    ParsingContext getBaseContext();
}
