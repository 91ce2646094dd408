package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import kotlin.math.ceil

object CeilFunction : Function() {
    private val name: String = "ceil"
    private val parameters: List<FunctionArgument> = listOf(FunctionArgument(EvaluableType.NUMBER))
    private val resultType: EvaluableType = EvaluableType.NUMBER
    /**
     * Pure: the same argument always gives the same result.
     */
    private val isPure: Boolean = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any?>
    ): Any {
        // parameters declares exactly one NUMBER, so the first argument is taken as a Double. For
        // example, ceil(2.1) = 3.0 and ceil(-2.1) = -2.0.
        return ceil(args.first() as Double)
    }

    override fun d(): List<FunctionArgument> = parameters

    override fun f(): String = name

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
