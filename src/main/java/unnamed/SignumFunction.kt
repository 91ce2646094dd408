package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a

object SignumFunction : Function() {

    private val name = "signum"
    override fun f(): String = name

    private val signature = listOf(FunctionArgument(EvaluableType.INTEGER))
    override fun d(): List<FunctionArgument> = signature

    private val returnType = EvaluableType.INTEGER
    override fun g(): EvaluableType = returnType

    private val variadic = true
    override fun i(): Boolean = variadic

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: a,
        args: List<Any>,
    ): Any {
        // Only the first argument is read, and it must be a Long or the cast throws; the sign is
        // widened to Long to match INTEGER.
        return FloatRounding.sign(args.first() as Long).toLong()
    }
}
