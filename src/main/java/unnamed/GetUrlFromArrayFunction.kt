package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.function.arrayElement
import com.yandex.div.evaluable.function.throwWrongTypeError
import com.yandex.div.evaluable.types.Url

public object GetUrlFromArrayFunction : EvaluableFunction(EvaluableType.URL) {

    override val name: String = "getUrlFromArray"

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val arg = arrayElement(name, args)
        // Only a String argument that Url.from maps to a non-null value is returned, as a Url.
        when (arg) {
            is String -> {
                Url.from(arg)?.let {
                    return it
                }
            }
        }
        // Every other argument, including a String that Url.from rejects, reaches this call.
        throwWrongTypeError(name, args, resultType, arg)
    }
}
