package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.function.ArrayFunctionsKt
import java.math.BigDecimal

internal object ArrayNumberFunction : EvaluableFunction(EvaluableType.NUMBER) {
    private val functionName: String = "getArrayNumber"

    protected override fun c(evaluationContext: EvaluationContext, expressionContext: com.yandex.div.evaluable.a, args: List<Any>): Any {
        val value = ArrayFunctionsKt.a(f(), args)

        // Int, Long and BigDecimal are widened to Double, so large Longs can lose precision:
        // 9007199254740993 becomes 9007199254740992.0. Other types go to ArrayFunctionsKt.d.
        val result = when (value) {
            is Double -> value
            is Int -> value.toDouble()
            is Long -> value.toDouble()
            is BigDecimal -> value.toDouble()
            else -> ArrayFunctionsKt.d(f(), args, g(), value)
        }

        return result
    }

    public override fun f(): String {
        return functionName
    }
}
