package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a
import org.json.JSONObject

/**
 * Base for functions declared to take a dictionary and a string and to return a dictionary.
 */
abstract class DictFunction : Function() {

    override val d = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true)
    )

    override val g = EvaluableType.DICT

    /**
     * Subclasses override this to accept a null result; it is passed to both result checks.
     */
    open val isNullable = false

    override val i = false

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: a,
        args: List<Any>
    ): JSONObject {
        val result = com.yandex.div.evaluable.function.a(f, args, isNullable)
        // Reports a result type mismatch; never returns
        return (result as? JSONObject)
            ?: com.yandex.div.evaluable.function.d(f, args, g, result, isNullable)
    }
}
