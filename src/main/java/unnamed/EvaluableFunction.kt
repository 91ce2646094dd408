package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

/**
 * Base of the array getters (getArrayNumber, getIntegerFromArray...), written from its callers: an
 * array and an index in, one element of [resultType] out; the array may change, so not pure.
 */
abstract class EvaluableFunction(type: EvaluableType) : Function() {
    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.ARRAY),
        FunctionArgument(EvaluableType.INTEGER),
    )
    override val resultType: EvaluableType = type
    override val isPure: Boolean = false
}
