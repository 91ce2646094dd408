/*
 * Expression function toLowerCase that takes one string and returns it lowercased with the
 * device's default locale, so results can differ by locale. It is marked pure, and evaluate casts
 * its first argument straight to String, relying on the single declared STRING argument.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import java.util.Locale

object ToLowerCaseFunction : Function() {

    override val name = "toLowerCase"

    override val declaredArgs = listOf(
        FunctionArgument(EvaluableType.STRING)
    )

    private val returnType = EvaluableType.STRING

    override val isPure = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        return (args[0] as String).lowercase(Locale.getDefault())
    }

    override val resultType: EvaluableType get() = returnType
}
