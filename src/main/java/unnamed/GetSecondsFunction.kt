/*
 * Defines the pure expression function getSeconds, which takes one datetime and returns its
 * seconds field as an integer.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableException
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime

import java.util.Calendar

internal object GetSecondsFunction : Function() {

    override val name = "getSeconds"

    override val declaredArgs = listOf(FunctionArgument(EvaluableType.DATETIME))

    override val resultType = EvaluableType.INTEGER

    override val isPure = true

    @Throws(EvaluableException::class)
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val date = args[0] as DateTime
        // Calendar.SECOND is 0 to 59; it is widened to Long to match the INTEGER result type.
        return date.toCalendar()[Calendar.SECOND].toLong()
    }
}
