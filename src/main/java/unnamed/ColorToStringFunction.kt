package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

/**
 * Expression function "toString" that takes one COLOR argument, returns a STRING and is marked
 * pure.
 */
object ColorToStringFunction : Function() {
    private val declaredArgs: List<HF1> = listOf(HF1(EvaluableType.COLOR))
    private val resultType: EvaluableType = EvaluableType.STRING
    private val isPure: kotlin.Boolean = true
    private val name: kotlin.String = "toString"

    override fun c(
        evaluationContext: hi1,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any {
        // Expects the single argument from declaredArgs; an empty list throws
        // NoSuchElementException.
        val color = args.first() as IntConverter
        return color.toString()
    }

    override fun d(): List<HF1> = declaredArgs

    override fun f(): kotlin.String = name

    override fun g(): EvaluableType = resultType

    override fun i(): kotlin.Boolean = isPure
}
