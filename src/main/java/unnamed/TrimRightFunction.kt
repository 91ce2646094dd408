package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

internal object TrimRightFunction : Function() {
    private val name = "trimRight"
    private val declaredArgs = listOf(
        HF1(EvaluableType.STRING)
    )
    private val resultType = EvaluableType.STRING
    private val isPure = true

    /**
     * Expects exactly one String argument, as declared; only trailing whitespace is removed, so "
     * ab  " becomes "  ab".
     */
    override fun c(
        evaluationContext: hi1,
        expressionContext: com.yandex.div.evaluable.a,
        args: List<Any>
    ): Any {
        val arg = args[0] as String
        return arg.trimEnd()
    }

    override fun d(): List<HF1> = declaredArgs

    override fun f(): String = name

    override fun g(): EvaluableType = resultType

    override fun i(): Boolean = isPure
}
