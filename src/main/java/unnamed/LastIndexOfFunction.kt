/*
 * Expression function "lastIndex" takes two strings and returns where the second last occurs in
 * the first. For example, ("abcabc", "bc") gives 4, and a missing substring gives -1.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function

object LastIndexOfFunction : Function() {

    private const val functionName = "lastIndex"

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.STRING),
        FunctionArgument(EvaluableType.STRING),
    )

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        // Both casts assume the arguments match the two STRING types in declaredArgs.
        val src = args[0] as String
        val find = args[1] as String
        // toLong matches the INTEGER result type declared below.
        return src.lastIndexOf(find).toLong()
    }

    override val name: String
        get() = functionName

    override val resultType: EvaluableType
        get() = EvaluableType.INTEGER
}
