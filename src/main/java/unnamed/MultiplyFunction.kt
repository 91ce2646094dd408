package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

object MultiplyFunction : Function() {
    private val functionName = "mul"
    private val declaredArgs = listOf(
        FunctionArgument(EvaluableType.NUMBER, true)
    )
    private val resultType = EvaluableType.NUMBER
    private val isPure = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<*>
    ): Any {
        // With no arguments the loop never runs, so 0.0 is returned.
        var result = 0.0
        // The first argument starts the product, each following one is multiplied into it
        for ((index, arg) in args.withIndex()) {
            // Every value, including the first argument, is cast to Double; anything else throws
            // ClassCastException.
            result = (if (index != 0) {
                Evaluator.b_4.a(
                    Token.Operator.BinaryOperator.MultiplicativeOperator.MultiplyOperator.instance,
                    result,
                    arg
                )
            } else {
                arg
            }) as Double
        }
        return result
    }

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = functionName

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
