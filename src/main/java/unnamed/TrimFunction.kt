/*
 * Defines a pure expression function named trim for the div evaluator. It takes one string
 * argument and returns it as a string with leading and trailing whitespace removed.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object TrimFunction : Function() {

    override val name = "trim"
    override val declaredArgs: List<FunctionArgument> = listOf(FunctionArgument(EvaluableType.STRING))
    override val resultType: EvaluableType = EvaluableType.STRING
    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): String = (args[0] as String).trim()
}
