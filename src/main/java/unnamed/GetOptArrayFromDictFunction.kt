/*
 * Evaluates getOptArrayFromDict by passing the dictionary and string arguments to
 * dictValueOrDefault, with an empty array as the default. The found value is returned only when it
 * is a JSONArray.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.function.dictValueOrDefault
import org.json.JSONArray

internal object GetOptArrayFromDictFunction : Function() {
    override val name: String
        get() = "getOptArrayFromDict"

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true)
    )

    override val resultType: EvaluableType
        get() = EvaluableType.ARRAY

    override val isPure: Boolean
        get() = false

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // A new empty JSONArray is made on every call. It serves as the default passed in and also
        // as the result when the found value has another type. For example, a string value yields
        // this empty array.
        val defaultValue = JSONArray()
        return dictValueOrDefault(
            args,
            defaultValue,
            true
        ) as? JSONArray ?: defaultValue
    }
}
