package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

object TrimLeft : Function() {
    private const val NAME = "trimLeft"

    private val ARGUMENTS = listOf(
        FunctionArgument(EvaluableType.STRING),
    )
    private val TYPE = EvaluableType.STRING
    /**
     * Marked pure: the same input always gives the same output.
     */
    private val PURE = true

    override fun c(evaluationContext: EvaluationContext, expressionContext: com.yandex.div.evaluable.a, args: List<Any>): String {
        // trimStart removes leading whitespace only, e.g. "  a " becomes "a ".
        return (args[0] as String).trimStart().toString()
    }

    override fun d(): List<FunctionArgument> = ARGUMENTS

    override fun f(): String = NAME

    override fun g(): EvaluableType = TYPE

    override fun i(): Boolean = PURE
}
