/*
 * Div expression function that reads one element of an array argument through arrayElement and
 * returns it as an integer, which here is a Long.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import java.math.BigDecimal
import java.math.BigInteger

internal object GetIntegerFromArrayFunction : EvaluableFunction(type = EvaluableType.INTEGER) {
    const val NAME = "getIntegerFromArray"
    override val name = NAME

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.ExpressionContext,
        args: List<Any>
    ): Any = com.yandex.div.evaluable.function.arrayElement(name, args).let {
        // An Int is widened to a Long. A BigInteger is reported as integer overflow and a
        // BigDecimal as unconvertible. Any other type raises a wrong-type error against the
        // INTEGER result type.
        when (it) {
            is Int -> it.toLong()
            is Long -> it
            is BigInteger -> com.yandex.div.evaluable.throwFunctionError(name, args, "Integer overflow.")
            is BigDecimal -> com.yandex.div.evaluable.throwFunctionError(name, args, "Cannot convert value to integer.")
            else -> com.yandex.div.evaluable.function.throwWrongTypeError(name, args, resultType, it)
        }
    }
}
