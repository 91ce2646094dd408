/*
 * The getYear expression function takes one datetime argument and returns its calendar year as an
 * integer; it is marked pure, so equal inputs give equal results.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object GetYearFunction : Function() {

    override val name: String = "getYear"

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DATETIME),
    )

    override val resultType: EvaluableType = EvaluableType.INTEGER

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // The cast depends on the declared DATETIME argument, and the Int year is widened to Long,
        // e.g. a date in 2024 gives 2024L.
        return (args[0] as DateTime).toCalendar().get(Calendar.YEAR).toLong()
    }
}
