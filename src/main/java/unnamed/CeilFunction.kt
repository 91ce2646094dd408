/*
 * Defines a pure expression function named "ceil" that takes one number and returns its ceiling as
 * a number.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import kotlin.math.ceil

object CeilFunction : Function() {
    override val name: String = "ceil"
    private val parameters: List<FunctionArgument> = listOf(FunctionArgument(EvaluableType.NUMBER))
    override val resultType: EvaluableType = EvaluableType.NUMBER
    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // The single argument is cast to Double, so 2.1 gives 3.0 and -2.1 gives -2.0.
        return ceil(args.first() as Double)
    }

    override val declaredArgs: List<FunctionArgument> get() = parameters
}
