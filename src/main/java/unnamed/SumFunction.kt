/*
 * Defines the pure DivKit expression function sum, which adds its number arguments into a Double.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

/**
 * Usage: {@code sum(<arg1>, [arg2], ...)}
 */
internal object SumFunction : Function() {
    /**
     * The true flag lets the single declared number argument repeat, matching the usage above.
     */
    override val declaredArgs = listOf(FunctionArgument(EvaluableType.NUMBER, true))

    override val name: String = "sum"

    override val resultType: EvaluableType = EvaluableType.NUMBER

    override val isPure: Boolean = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // Folds from 0.0 using the evaluator's addition, e.g. sum(1, 2.5) gives 0 + 1 = 1, then 1
        // + 2.5 = 3.5.
        var d: Double = 0.0
        for (num in args) {
            d = Evaluator.evalAdditive(Token.Operator.BinaryOperator.AdditiveOperator.AddOperator, d, num) as Double
        }
        return d
    }
}
