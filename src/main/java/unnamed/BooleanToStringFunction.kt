package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a

internal object BooleanToStringFunction : Function() {

    private val name = "toString"
    private val arguments = listOf(FunctionArgument(EvaluableType.BOOLEAN))
    private val returnType = EvaluableType.STRING

    private val isDeterministic = true
    /**
     * The argument list declares exactly one BOOLEAN, so args.first() is the only value, and it
     * becomes the lowercase literal "true" or "false".
     */
    override fun c(evaluationContext: EvaluationContext, expressionContext: a, args: List<Any>): Any {
        val value = args.first() as Boolean
        return if (value) "true" else "false"
    }

    override fun d(): List<FunctionArgument> = arguments

    override fun f(): String = name

    override fun g(): EvaluableType = returnType

    override fun i(): Boolean = isDeterministic
}
