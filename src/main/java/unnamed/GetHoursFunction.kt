/*
 * Implements the expression function getHours. It takes one DATETIME argument and returns that
 * value's hour of day on the 24-hour clock (0–23) as a Long, which is declared as an INTEGER
 * result. The function is declared pure, and its name, argument list and result type are read from
 * the private constants.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableException
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar
import kotlin.jvm.Throws

object GetHoursFunction : Function() {
    override val name: String get() = NAME

    override val declaredArgs: List<FunctionArgument> get() = ARGUMENT_TYPES

    override val resultType: EvaluableType get() = RESULT_TYPE

    override val isPure: Boolean get() = IS_PURE

    @Throws(EvaluableException::class)
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        // HOUR_OF_DAY is on the 24-hour clock, so 3:40 PM gives 15. The cast assumes that args
        // holds the single declared DATETIME argument.
        return (args[0] as DateTime).toCalendar().get(Calendar.HOUR_OF_DAY).toLong()
    }

    private val NAME = "getHours"
    private val ARGUMENT_TYPES = listOf(FunctionArgument(EvaluableType.DATETIME))
    private val RESULT_TYPE = EvaluableType.INTEGER
    private val IS_PURE = true
}
