// Stand-in for the div layout library's com.yandex.div.evaluable.function.ColorAlphaComponentSetter
// (the maker's library, not in the tree): sets the alpha of a color to a fraction from 0 to 1; a
// fraction outside that range is an error.
package com.yandex.div.evaluable.function

import com.yandex.div.evaluable.EvaluableException
import kotlin.math.roundToInt
import unnamed.IntConverter

object ColorAlphaComponentSetter : (IntConverter, Double) -> IntConverter {
    override fun invoke(color: IntConverter, fraction: Double): IntConverter {
        if (fraction < 0.0 || fraction > 1.0) throw EvaluableException("Value out of range 0..1.")
        val alpha = (fraction * 255).roundToInt()
        return IntConverter((alpha shl 24) or (color.value and 0x00FFFFFF))
    }
}
