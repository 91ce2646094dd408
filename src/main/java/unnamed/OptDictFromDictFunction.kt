package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.function.DictFunctionsKt

import org.json.JSONObject

object OptDictFromDictFunction : Function() {
    override fun i(): Boolean = false
    override fun f(): String = "getOptDictFromDict"
    override fun g(): EvaluableType = EvaluableType.DICT
    private val argTypes: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true),
    )

    override fun d(): List<FunctionArgument> = argTypes

    override fun c(evaluationContext: EvaluationContext, expressionContext: com.yandex.div.evaluable.a, args: List<Any>): Any {
        val fallback = JSONObject()
        // A result that is not a JSONObject, null included, falls back to the same empty object
        // passed in, so the return value is always a JSONObject.
        return DictFunctionsKt.b(args, fallback, true) as? JSONObject ?: fallback
    }
}
