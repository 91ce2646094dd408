/*
 * Feature-flag variable that holds a fixed double and serializes it as a JSON number.
 */
package unnamed

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.xflags.Variable
import com.yandex.xplat.xflags.VariableType

open class DoubleVariable(value: Double): Variable(VariableType.Double) {
    private val value: Double = value

    override fun getValueAsJsonItem(): JsonItem {
        return JsonNumber(value)
    }

    /**
     * get and getValue both return the same stored value.
     */
    fun get(): Double = value

    fun getValue(): Double {
        return value
    }
}
