// Stand-in for the div layout library's base of its dict color getters (in
// com.yandex.div.evaluable.function, the maker's library, not in the tree; the first commit names it
// only under a short name): a color read from a dictionary along a path of keys, given there as a
// "#RRGGBB" or "#AARRGGBB" string.
package com.yandex.div.evaluable.function

import android.graphics.Color
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.throwFunctionError
import unnamed.EvaluationContext
import unnamed.FunctionArgument
import unnamed.IntConverter

abstract class DictColorFunction : Function() {
    override val declaredArgs: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.DICT),
        FunctionArgument(EvaluableType.STRING, isVariadic = true),
    )
    override val resultType: EvaluableType = EvaluableType.COLOR
    override val isPure: Boolean = false

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val value = dictValue(name, args)
        val text = value as? String ?: throwWrongTypeError(name, args, resultType, value)
        val argb = try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            throwFunctionError(name, args, "Unable to convert value to Color, expected format #AARRGGBB.")
        }
        return IntConverter(argb)
    }
}
