/*
 * Holds a fixed Int as an Int-typed flag Variable, serialized to JSON through Json.fromInt.
 */
package unnamed

import com.yandex.xplat.common.Json
import com.yandex.xplat.xflags.Variable
import com.yandex.xplat.xflags.VariableType

open class IntVariable(
    val value: Int
) : Variable(VariableType.Int) {
    override fun getValueAsJsonItem() = Json.Companion.fromInt(value)
    fun get(): Int = value
}
