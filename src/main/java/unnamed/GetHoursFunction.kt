package unnamed

import com.yandex.div.evaluable.EvaluableException
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar
import kotlin.jvm.Throws

object GetHoursFunction : Function() {
    override fun f() = NAME

    override fun d() = ARGUMENT_TYPES

    override fun g() = RESULT_TYPE

    override fun i() = IS_PURE

    @Throws(EvaluableException::class)
    override fun c(
        evaluationContext: hi1,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any?>,
    ): Any {
        // HOUR_OF_DAY is 0–23, returned as Long to match the INTEGER result type. A non-DateTime
        // first argument throws ClassCastException.
        return my0.a(args[0] as DateTime).get(Calendar.HOUR_OF_DAY).toLong()
    }

    private val NAME = "getHours"
    private val ARGUMENT_TYPES = listOf(HF1(EvaluableType.DATETIME))
    private val RESULT_TYPE = EvaluableType.INTEGER
    /**
     * Marked pure, so identical arguments always give the same hour.
     */
    private val IS_PURE = true
}
