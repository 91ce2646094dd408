package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.function.a
import com.yandex.div.evaluable.function.d
import com.yandex.div.evaluable.function.i

public object GetUrlFromArrayFunction : EvaluableFunction(EvaluableType.URL) {

    override val functionName: String = "getUrlFromArray"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any? {
        val arg = a(functionName, args)
        // Only a String argument that i maps to a non-null value is encoded and returned.
        when (arg) {
            is String -> {
                i(arg)?.let {
                    return StringEncoder.encode(it)
                }
            }
        }
        // Every other argument, including a String that i rejects, reaches this call.
        d(functionName, args, resultType, arg)
        return UnitValue
    }
}
