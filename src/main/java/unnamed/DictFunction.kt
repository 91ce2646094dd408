/*
 * Base for expression functions that take a dictionary and a string argument and return a
 * dictionary, throwing a wrong-type error when the looked-up value is anything else.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import org.json.JSONObject

abstract class DictFunction : Function() {

    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true)
    )

    override val resultType = EvaluableType.DICT

    /**
     * Passed to both the lookup and the error report, and subclasses may override it.
     */
    open val isNullable = false

    override val isPure = false

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): JSONObject {
        val result = com.yandex.div.evaluable.function.dictValue(name, args, isNullable)
        // Reports a result type mismatch; never returns
        return (result as? JSONObject)
            ?: com.yandex.div.evaluable.function.throwWrongTypeError(name, args, resultType, result, isNullable)
    }
}
