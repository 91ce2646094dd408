/*
 * Registers a pure expression function named toString that takes one COLOR argument and returns a
 * STRING, built by casting that argument to IntConverter and calling its toString().
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object ColorToStringFunction : Function() {
    override val declaredArgs: List<FunctionArgument> = listOf(FunctionArgument(EvaluableType.COLOR))
    override val resultType: EvaluableType = EvaluableType.STRING
    override val isPure: kotlin.Boolean = true
    override val name: kotlin.String = "toString"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // Only the first element is read, matching the one argument declared in declaredArgs.
        val color = args.first() as IntConverter
        return color.toString()
    }
}
