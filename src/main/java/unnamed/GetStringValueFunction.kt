package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

object GetStringValueFunction : Function() {
    override fun i(): Boolean = false
    override fun f(): String = "getStringValue"
    override fun g(): EvaluableType = EvaluableType.STRING
    private val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.STRING),
        FunctionArgument(EvaluableType.STRING),
    )

    override fun d(): List<FunctionArgument> = argTypes

    override fun c(evaluationContext: EvaluationContext, expressionContext: com.yandex.div.evaluable.a, args: List<Any>): Any {
        // Both casts throw ClassCastException if an argument is not a String.
        val arg = args[0] as String
        val defaultValue = args[1] as String
        // A missing variable, or one whose value is not a String, returns the second argument
        // instead.
        return evaluationContext.variableProvider[arg] as? String ?: return defaultValue
    }
}
