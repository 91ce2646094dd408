/*
 * The pure expression function "signum", taking one number and returning its sign as a number.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object NumberSignumFunction : Function() {

    private val argTypes = listOf(FunctionArgument(EvaluableType.NUMBER))
    override val resultType = EvaluableType.NUMBER

    private val functionName: String = "signum"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // The argument arrives as a Double. The result is -1.0, 0.0 or 1.0, with NaN and signed
        // zeros passed through, so -3.5 gives -1.0.
        return Math.signum(args.first() as Double)
    }

    override val declaredArgs: List<FunctionArgument> get() = argTypes

    override val name: String get() = functionName

    override val isPure: Boolean = true
}
