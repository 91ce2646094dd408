/*
 * Defines a pure expression function named toString that takes one Boolean argument and returns
 * its text, "true" or "false".
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext

internal object BooleanToStringFunction : Function() {

    override val name = "toString"
    private val arguments = listOf(FunctionArgument(EvaluableType.BOOLEAN))
    private val returnType = EvaluableType.STRING

    private val isDeterministic = true
    /**
     * The cast relies on the single declared BOOLEAN argument: an empty list throws
     * NoSuchElementException and a non-Boolean throws ClassCastException.
     */
    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        val value = args.first() as Boolean
        return if (value) "true" else "false"
    }

    override val declaredArgs: List<FunctionArgument> get() = arguments

    override val resultType: EvaluableType get() = returnType

    override val isPure: Boolean get() = isDeterministic
}
