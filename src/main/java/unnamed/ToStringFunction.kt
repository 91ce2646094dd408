package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

internal object ToStringFunction : Function() {

    private const val NAME = "toString"

    private val DECLARED_ARGS = listOf(
        FunctionArgument(EvaluableType.STRING)
    )

    private val RETURN_TYPE = EvaluableType.STRING

    private const val IS_PURE = true

    override fun f(): String = NAME

    override fun d(): List<FunctionArgument> = DECLARED_ARGS

    override fun g(): EvaluableType = RETURN_TYPE

    override fun i(): Boolean = IS_PURE

    /**
     * Declared with a single string argument, which it returns unchanged. A non-string first
     * argument throws ClassCastException.
     */
    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ) = args.first() as String
}
