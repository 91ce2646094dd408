/*
 * Implements the getArrayNumber expression function with a NUMBER result type: it reads an element
 * from the call arguments through arrayElement and returns it as a Double.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.function.arrayElement
import com.yandex.div.evaluable.function.throwWrongTypeError
import java.math.BigDecimal

internal object ArrayNumberFunction : EvaluableFunction(EvaluableType.NUMBER) {
    private val functionName: String = "getArrayNumber"

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // The function name is passed along with the arguments, and the untyped element returned
        // is narrowed by the when below.
        val value = arrayElement(name, args)

        // Int, Long and BigDecimal are widened to Double, so large Longs can lose precision:
        // 9007199254740993 becomes 9007199254740992.0. Other types go to throwWrongTypeError.
        val result = when (value) {
            is Double -> value
            is Int -> value.toDouble()
            is Long -> value.toDouble()
            is BigDecimal -> value.toDouble()
            else -> throwWrongTypeError(name, args, resultType, value)
        }

        // The result is always a Double, because every branch that does not throw yields a Double.
        return result
    }

    override val name: String
        get() = functionName
}
