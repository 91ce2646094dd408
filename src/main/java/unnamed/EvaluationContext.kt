package unnamed

import com.yandex.div.evaluable.ExpressionContext

/**
 * What an expression function may reach while it runs (written from its callers: getStringValue reads
 * variables, padStart sends a warning).
 */
class EvaluationContext(
    val variableProvider: VariableProvider,
    val warningSender: WarningSender,
)

/** The variables an expression reads, by name; null for an unknown name. */
fun interface VariableProvider {
    operator fun get(name: String): Any?
}

/** Receives the warnings of an expression that still gives a result. */
fun interface WarningSender {
    fun sendWarning(expressionContext: ExpressionContext, message: String)
}
