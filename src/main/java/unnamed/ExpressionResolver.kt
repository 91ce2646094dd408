package unnamed

/**
 * What the layout's expressions are resolved against (written from its callers, which only pass it
 * on to the expressions and lists they resolve).
 */
interface ExpressionResolver
