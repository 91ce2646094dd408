/*
 * An impure expression function, getStringValue(name, default), that looks up a variable by name
 * and returns it only when it is a String.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object GetStringValueFunction : Function() {
    override val isPure: Boolean = false
    override val name: String = "getStringValue"
    override val resultType: EvaluableType = EvaluableType.STRING
    private val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.STRING),
        FunctionArgument(EvaluableType.STRING),
    )

    override val declaredArgs: List<FunctionArgument> get() = argTypes

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        val arg = args[0] as String
        val defaultValue = args[1] as String
        // A missing variable and one of another type both fall back to the default; for example, a
        // variable holding 5 with default "x" yields "x".
        return evaluationContext.variableProvider[arg] as? String ?: return defaultValue
    }
}
