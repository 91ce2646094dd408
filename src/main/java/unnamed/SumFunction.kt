package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Evaluator
import com.yandex.div.evaluable.Function

/**
 * Usage: {@code sum(<arg1>, [arg2], ...)}
 */
internal object SumFunction : Function() {
    private val declaredArgs = listOf(HF1(EvaluableType.NUMBER, true))

    override fun f(): String = "sum"

    override fun d(): List<HF1> = declaredArgs

    override fun g(): EvaluableType = EvaluableType.NUMBER

    override fun i(): Boolean = true

    override fun c(evaluationContext: hi1, expressionContext: com.yandex.div.evaluable.a, args: List<Any>): Any {
        // Starts at 0.0, so no args give 0.0. Args are folded left to right by the evaluator's
        // binary operation, and the cast fails if that operation returns a non-Double.
        var d: Double = 0.0
        for (num in args) {
            d = Evaluator.b_4.b(G25.c.a.f.b.a, d, num) as Double
        }
        return d
    }
}
