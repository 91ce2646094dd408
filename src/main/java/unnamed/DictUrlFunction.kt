package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.function.a
import com.yandex.div.evaluable.function.d
import com.yandex.div.evaluable.function.i

public abstract class DictUrlFunction : Function() {

    private val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, true)
    )
    override fun d(): List<FunctionArgument> = declaredArgs

    private val resultType: EvaluableType = EvaluableType.URL
    override fun g(): EvaluableType = resultType

    private val isCacheable: Boolean = false
    override fun i(): Boolean = isCacheable

    /**
     * Subclasses override this, and the value goes to both the argument lookup and the error
     * report.
     */
    public open val isOptional: Boolean = false

    public override fun c(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any {
        return evaluateUrl(evaluationContext, expressionContext, args)
    }

    protected open fun evaluateUrl(
        evaluationContext: EvaluationContext,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Url {
        val value = a(f(), args, isOptional)
        // Only a String is accepted, and it is turned into a Url by i; a null from either step
        // falls through to the error report.
        val url = (value as? String)?.let { i(it) }
        if (url != null) {
            return url
        }
        // Reports the argument of the wrong type; never returns.
        d(f(), args, g(), value, isOptional)
    }
}
