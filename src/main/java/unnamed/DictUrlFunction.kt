package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.function.dictValue
import com.yandex.div.evaluable.function.throwWrongTypeError
import com.yandex.div.evaluable.types.Url

public abstract class DictUrlFunction : Function() {

    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true)
    )

    override val resultType: EvaluableType = EvaluableType.URL

    override val isPure: Boolean = false

    /**
     * Subclasses override this, and the value goes to both the argument lookup and the error
     * report.
     */
    public open val isOptional: Boolean = false

    public override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        return evaluateUrl(evaluationContext, expressionContext, args)
    }

    protected open fun evaluateUrl(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Url {
        val value = dictValue(name, args, isOptional)
        // Only a String is accepted, and it is turned into a Url by Url.from; a null from either step
        // falls through to the error report.
        val url = (value as? String)?.let { Url.from(it) }
        if (url != null) {
            return url
        }
        // Reports the argument of the wrong type; never returns.
        throwWrongTypeError(name, args, resultType, value, isOptional)
    }
}
