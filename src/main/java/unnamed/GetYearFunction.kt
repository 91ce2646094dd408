package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.a
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object GetYearFunction : Function() {

    override fun f(): String = "getYear"

    private val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DATETIME),
    )

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun g(): EvaluableType = EvaluableType.INTEGER

    override fun i(): Boolean = true

    override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: a,
        args: List<Any>
    ): Any {
        // The year comes from the calendar and is widened to Long, the type INTEGER results use.
        return (args[0] as DateTime).toCalendar().get(Calendar.YEAR).toLong()
    }
}
