/*
 * Defines the expression function "signum", which takes one integer argument and returns its sign
 * as an integer.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import kotlin.math.sign

object SignumFunction : Function() {

    override val name = "signum"

    private val signature = listOf(FunctionArgument(EvaluableType.INTEGER))
    override val declaredArgs: List<FunctionArgument> get() = signature

    private val returnType = EvaluableType.INTEGER
    override val resultType: EvaluableType get() = returnType

    private val variadic = true
    /**
     * isPure reports the variadic field, which is true.
     */
    override val isPure: Boolean get() = variadic

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        // Long.sign gives -1, 0 or 1 as an Int, so -42 becomes -1 and 0 stays 0; the result is
        // widened back to Long.
        return (args.first() as Long).sign.toLong()
    }
}
