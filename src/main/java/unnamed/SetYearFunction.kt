/*
 * Expression function setYear(datetime, integer) that returns a new DateTime with the year
 * replaced and the original timezone kept; it is marked pure.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object SetYearFunction : Function() {
    private val functionName = "setYear"

    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.DATETIME),
        FunctionArgument(EvaluableType.INTEGER)
    )

    override val resultType = EvaluableType.DATETIME

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        var date = args[0] as DateTime
        // Integer arguments arrive as Long; toInt keeps only the low 32 bits, so out-of-range
        // years wrap instead of raising an error.
        val year = args[1] as Long

        val newCalendar = date.toCalendar()
        // Only YEAR is set; every other field is left as toCalendar produced it.
        newCalendar.set(Calendar.YEAR, year.toInt())
        // The result is rebuilt from epoch millis plus the original timezone, and the argument
        // object itself is left unmodified.
        date = DateTime(newCalendar.timeInMillis, date.timezone)

        return date
    }

    override val name: String get() = functionName
}
