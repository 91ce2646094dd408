package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import java.util.Locale

object ToLowerCaseFunction : Function() {

    private val name = "toLowerCase"

    private val declaredArgs = listOf(
        FunctionArgument(EvaluableType.STRING)
    )

    private val returnType = EvaluableType.STRING

    private val isPure = true

    override fun c(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // Lowercasing follows the device's default locale, so results can differ between locales;
        // the argument is cast to String as declaredArgs requires.
        return (args[0] as String).lowercase(Locale.getDefault())
    }

    override fun d(): List<FunctionArgument> = declaredArgs

    override fun f(): String = name

    override fun g(): EvaluableType = returnType

    override fun i(): Boolean = isPure
}
