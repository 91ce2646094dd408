/*
 * The trimLeft expression function takes one string and returns it with leading whitespace
 * removed; for example, "  ab " gives "ab ". It is marked pure and reports string as its result
 * type.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object TrimLeft : Function() {
    private const val NAME = "trimLeft"

    private val ARGUMENTS = listOf(
        FunctionArgument(EvaluableType.STRING),
    )
    private val TYPE = EvaluableType.STRING
    private val PURE = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): String {
        // The cast to String relies on the single declared string argument.
        return (args[0] as String).trimStart().toString()
    }

    override val declaredArgs: List<FunctionArgument> get() = ARGUMENTS

    override val name: String get() = NAME

    override val resultType: EvaluableType get() = TYPE

    override val isPure: Boolean get() = PURE
}
