package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

/**
 * Base of the functions that set one component of a color (written from its caller,
 * SetColorAlphaFunction): a color and a number in, the color with that component set out.
 */
abstract class ComponentFunction(
    private val componentSetter: (IntConverter, Double) -> IntConverter
) : Function() {
    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.COLOR),
        FunctionArgument(EvaluableType.NUMBER),
    )
    override val resultType: EvaluableType = EvaluableType.COLOR
    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any = componentSetter(args[0] as IntConverter, args[1] as Double)
}
