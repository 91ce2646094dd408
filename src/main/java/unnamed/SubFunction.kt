package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

object SubFunction : Function() {

    private val name = "sub"

    private val declaredArgs = listOf(
        FunctionArgument(EvaluableType.INTEGER, isVariadic = true),
    )

    private val resultType = EvaluableType.INTEGER

    private val isPure = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any {
        // With no arguments the result stays 0.
        var result = 0L
        // Works left to right. The first argument is the start and each later one is subtracted,
        // so sub(10, 3, 2) gives 5.
        args.forEachIndexed { index, arg ->
            result = if (index == 0) {
                // INTEGER arguments arrive as Long, and any other type fails this cast.
                arg as Long
            } else {
                Evaluator.b_4.b(
                    Token.Operator.BinaryOperator.AdditiveOperator.SubtractOperator,
                    result,
                    arg
                ) as Long
            }
        }
        return result
    }

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = name

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
