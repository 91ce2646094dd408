/*
 * Implements the expression function getMonth, which takes one DATETIME argument and returns its
 * month number as an INTEGER. It is declared pure. evaluate reads only args[0] and casts it to
 * DateTime.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableException
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object GetMonthFunction : Function() {
    private const val NAME = "getMonth"
    private const val PURE = true
    private val ARGUMENTS =
        listOf(FunctionArgument(EvaluableType.DATETIME))
    private val RETURN_TYPE = EvaluableType.INTEGER

    @Throws(EvaluableException::class)
    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        val date = args[0] as DateTime
        // Calendar.MONTH counts from zero, so adding 1 turns January's 0 into 1 and December's 11
        // into 12. The Int is returned as a Long.
        return (date.toCalendar().get(Calendar.MONTH) + 1).toLong()
    }

    override val name: String = NAME
    override val isPure: Boolean = PURE
    override val resultType: EvaluableType = RETURN_TYPE
    override val declaredArgs: List<FunctionArgument> = ARGUMENTS
}
