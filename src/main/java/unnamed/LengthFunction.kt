/*
 * Defines the DivKit expression function len, which takes one string and returns its length as a
 * Long for the INTEGER result type.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

internal object LengthFunction : Function() {
    override val name: String = "len"

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.STRING),
    )

    override val resultType: EvaluableType = EvaluableType.INTEGER

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        // length counts UTF-16 code units, so one emoji stored as a surrogate pair gives 2.
        return (args.first() as String).length.toLong()
    }
}
