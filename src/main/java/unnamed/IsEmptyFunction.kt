package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a
import org.json.JSONObject

/**
 * "isEmpty" takes one dict and returns true when it holds no keys.
 */
internal object IsEmptyFunction : Function() {

    override fun f(): String = "isEmpty"

    private val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
    )

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun g(): EvaluableType = EvaluableType.BOOLEAN

    override fun i(): Boolean = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: a,
        args: List<Any>
    ): Any {
        // The cast relies on the declared DICT argument arriving as a JSONObject.
        return ((args[0]) as JSONObject).isEmpty()
    }
}
