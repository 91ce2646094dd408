/*
 * Div expression function named toString that takes one string argument and returns it unchanged
 * as a string. It is marked pure, so the same input always yields the same result.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

internal object ToStringFunction : Function() {

    private const val NAME = "toString"

    private val DECLARED_ARGS = listOf(
        FunctionArgument(EvaluableType.STRING)
    )

    private val RETURN_TYPE = EvaluableType.STRING

    private const val IS_PURE = true

    override val name: String get() = NAME

    override val declaredArgs: List<FunctionArgument> get() = DECLARED_ARGS

    override val resultType: EvaluableType get() = RETURN_TYPE

    override val isPure: Boolean get() = IS_PURE

    /**
     * Casts the first argument to String and returns it. An empty argument list would throw from
     * first().
     */
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ) = args.first() as String
}
