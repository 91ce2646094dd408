package unnamed;

/**
 * What a layout parser works in (written from the parsers and from ExceptionCollectingContext,
 * ContextWrapperDelegate, ParserHolder): the templates it resolves against, where its errors go, and
 * whether a template's properties may be overridden by the templates and data that use it.
 * A root context is the one a parse starts with; the error sinks that wrap it are not.
 */
public interface ParsingContext {
    ElementFlow<TemplateBase<?>> getTemplates();

    ParsingLogger getLogger();

    default boolean isErrorFatal() {
        return false;
    }

    default boolean isRoot() {
        return true;
    }

    default boolean getAllowPropertyOverride() {
        return false;
    }
}
