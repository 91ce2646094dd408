/*
 * Expression function padStart(string, integer, string) that puts a prefix from padString before
 * the first argument, sized to the length still missing up to the requested one.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

internal object PadStartFunction : Function() {

    override val name: String = "padStart"

    private val argumentTypes: List<FunctionArgument> =
        listOf(
            FunctionArgument(EvaluableType.STRING),
            FunctionArgument(EvaluableType.INTEGER),
            FunctionArgument(EvaluableType.STRING)
        )

    private val returnType: EvaluableType = EvaluableType.STRING

    /**
     * Results depend only on the arguments.
     */
    override val isPure: Boolean = true

    override val declaredArgs: List<FunctionArgument> get() = argumentTypes

    override val resultType: EvaluableType get() = returnType

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // The casts rely on the argument order and types declared in argumentTypes.
        val original = args[0] as String
        val padTo = args[1] as Long
        val padWith = args[2] as String
        // Prefix is built for the length still missing up to the requested size
        return padString(
            evaluationContext,
            expressionContext,
            (padTo - original.length).toInt(),
            padWith
        ) + original
    }
}
