/*
 * Wraps a fixed Boolean as a Boolean-typed xflags Variable and exposes it both directly and as a
 * JSON boolean item.
 */
package unnamed

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.xflags.Variable
import com.yandex.xplat.xflags.VariableType

open class BooleanFlagVariable(val value: Boolean): Variable(VariableType.Boolean) {
    fun get(): Boolean = value

    override fun getValueAsJsonItem(): JsonItem {
        return JsonBoolean(value)
    }
}
