package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object SetYearFunction : Function() {
    private val functionName = "setYear"

    private val declaredArgs = listOf(
        FunctionArgument(EvaluableType.DATETIME),
        FunctionArgument(EvaluableType.INTEGER)
    )

    private val resultType = EvaluableType.DATETIME

    private val isPure: Boolean = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any {
        var date = args[0] as DateTime
        // INTEGER arguments arrive as Long.
        val year = args[1] as Long

        val newCalendar = date.toCalendar()
        // toInt() truncates years outside the Int range; with a lenient Calendar, 29 February set
        // into a non-leap year rolls to 1 March.
        newCalendar.set(Calendar.YEAR, year.toInt())
        date = DateTime(newCalendar.timeInMillis, date.l())

        return date
    }

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = functionName

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
