/*
 * Single-method callback for an expression evaluation context and its error message.
 */
package unnamed

internal fun interface EvaluationErrorListener {

    fun onError(expressionContext: com.yandex.div.evaluable.ExpressionContext, message: String)
}
