/*
 * Defines a pure expression function named abs that takes one integer argument and returns its
 * absolute value as an integer; evaluate reads the argument as a Long.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import kotlin.math.abs

internal object AbsFunction : Function() {

    override val name: String = "abs"

    override val declaredArgs: List<FunctionArgument> =
        listOf(FunctionArgument(EvaluableType.INTEGER))

    override val resultType: EvaluableType =
        EvaluableType.INTEGER

    override val isPure: Boolean =
        true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        val x = args.first() as Long
        // Long.MIN_VALUE has no positive counterpart, and abs would return it unchanged and still
        // negative, so this case is reported as an integer overflow error.
        if (x == Long.MIN_VALUE) {
            com.yandex.div.evaluable.throwFunctionError(name, args, "Integer overflow.")
        }
        return abs(x)
    }
}
