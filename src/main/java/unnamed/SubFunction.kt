/*
 * Expression function "sub" that subtracts each later integer argument from the first, left to
 * right.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

object SubFunction : Function() {

    override val name = "sub"

    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.INTEGER, isVariadic = true),
    )

    override val resultType = EvaluableType.INTEGER

    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // If args is empty, the loop does nothing and 0 is returned.
        var result = 0L
        // For arguments 10, 3, 2 the result goes 10, then 7, then 5.
        args.forEachIndexed { index, arg ->
            result = if (index == 0) {
                arg as Long
            } else {
                // Each step goes through the evaluator's subtract operator, and its result is cast
                // back to Long.
                Evaluator.evalAdditive(
                    Token.Operator.BinaryOperator.AdditiveOperator.SubtractOperator,
                    result,
                    arg
                ) as Long
            }
        }
        return result
    }
}
