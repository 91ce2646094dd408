package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a
import kotlin.math.abs

internal object AbsFunction : Function() {

    private val name: String = "abs"

    private val declaredArgs: List<FunctionArgument> =
        listOf(FunctionArgument(EvaluableType.INTEGER))

    private val resultType: EvaluableType =
        EvaluableType.INTEGER

    private val isPure: Boolean =
        true

    override fun c(evaluationContext: EvaluationContext, expressionContext: a, args: List<Any>): Any {
        // The single INTEGER argument arrives as a Long.
        val x = args.first() as Long
        // abs(Long.MIN_VALUE) is Long.MIN_VALUE itself, because 2^63 does not fit in a Long, so
        // this input goes to the overflow error path.
        if (x == Long.MIN_VALUE) {
            com.yandex.div.evaluable.g(f(), args, "Integer overflow.")
        }
        return abs(x)
    }

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = name

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
