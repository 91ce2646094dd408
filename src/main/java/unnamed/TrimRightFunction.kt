package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

/**
 * Defines a one-argument string expression function that removes trailing whitespace and keeps
 * leading whitespace; it is declared pure and returns a string.
 */
internal object TrimRightFunction : Function() {
    override val name = "trimRight"
    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.STRING)
    )
    override val resultType = EvaluableType.STRING
    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // The cast relies on the single declared STRING argument. For example, " a " gives " a".
        val arg = args[0] as String
        return arg.trimEnd()
    }
}
