/*
 * The isEmpty expression function takes one dictionary argument and reports, as a boolean, whether
 * it has no keys.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import org.json.JSONObject

internal object IsEmptyFunction : Function() {

    override val name: String = "isEmpty"

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
    )

    override val resultType: EvaluableType = EvaluableType.BOOLEAN

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // length() counts only top-level keys, so {} gives true and {"a": {}} gives false.
        return ((args[0]) as JSONObject).length() == 0
    }
}
