package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

internal object RoundFunction : Function() {

    private val type = EvaluableType.NUMBER

    private val arguments: List<FunctionArgument> = listOf(FunctionArgument(type))

    override fun f(): String = "round"

    override fun d(): List<FunctionArgument> = arguments

    override fun g(): EvaluableType = type

    override fun i(): Boolean = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any?>,
    ): Any {
        val input = args.first() as Double

        // Rounds half away from zero, so 2.5 gives 3.0 and -2.5 gives -3.0. sign keeps 0 at 0.
        return kotlin.math.floor(kotlin.math.abs(input) + 0.5) * kotlin.math.sign(input)
    }
}
