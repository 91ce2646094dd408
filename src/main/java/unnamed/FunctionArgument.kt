/*
 * Describes one function argument: its evaluable type and whether it is variadic (false by
 * default).
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType

data class FunctionArgument(
    val type: EvaluableType,
    val isVariadic: Boolean = false
)
