/*
 * Defines the impure getOptDictFromDict expression function, which takes a dictionary plus a
 * string argument whose FunctionArgument is flagged true, and returns a dictionary.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.function.dictValueOrDefault

import org.json.JSONObject

object OptDictFromDictFunction : Function() {
    override val isPure: Boolean = false
    override val name: String = "getOptDictFromDict"
    override val resultType: EvaluableType = EvaluableType.DICT
    private val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true),
    )

    override val declaredArgs: List<FunctionArgument> get() = argTypes

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // One fresh empty JSONObject is both the default handed to dictValueOrDefault and the
        // result when the value found is not a JSONObject, so the result is always a JSONObject.
        val fallback = JSONObject()
        return dictValueOrDefault(args, fallback, true) as? JSONObject ?: fallback
    }
}
