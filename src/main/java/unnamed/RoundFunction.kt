/*
 * Implements the pure one-argument expression function "round" on numbers, rounding halves away
 * from zero.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

internal object RoundFunction : Function() {

    private val type = EvaluableType.NUMBER

    private val arguments: List<FunctionArgument> = listOf(FunctionArgument(type))

    override val name: String = "round"

    override val declaredArgs: List<FunctionArgument> get() = arguments

    override val resultType: EvaluableType get() = type

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        val input = args.first() as Double

        // For example, 2.5 gives floor(3.0) * 1 = 3.0, and -2.5 gives floor(3.0) * -1 = -3.0;
        // since sign(0.0) is 0, zero stays zero.
        return kotlin.math.floor(kotlin.math.abs(input) + 0.5) * kotlin.math.sign(input)
    }
}
