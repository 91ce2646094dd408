/*
 * Defines a pure expression function named "mul" that takes number arguments and returns their
 * product as a Double. Each argument is folded in through the evaluator's multiply operator.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

object MultiplyFunction : Function() {
    private val functionName = "mul"
    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.NUMBER, true)
    )
    override val resultType = EvaluableType.NUMBER
    override val isPure = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // 0.0 is only a starting value, because index 0 overwrites it. So args 2, 3, 4 give 2.0,
        // then 6.0, then 24.0. With no args, 0.0 is returned.
        var result = 0.0
        // The first argument starts the product, each following one is multiplied into it
        for ((index, arg) in args.withIndex()) {
            result = (if (index != 0) {
                Evaluator.evalMultiplicative(
                    Token.Operator.BinaryOperator.MultiplicativeOperator.MultiplyOperator,
                    result,
                    arg
                )
            } else {
                arg
            }) as Double
        }
        return result
    }

    override val name: String get() = functionName
}
