package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object TrimFunction : Function() {

    private val name = "trim"
    private val declaredArgs: List<FunctionArgument> = listOf(FunctionArgument(EvaluableType.STRING))
    private val resultType: EvaluableType = EvaluableType.STRING
    /**
     * Pure: the result depends only on the argument.
     */
    private val isPure: Boolean = true

    /**
     * The first argument is cast without a check. trim() strips leading and trailing whitespace.
     */
    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): String = (args[0] as String).trim()

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = name

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
