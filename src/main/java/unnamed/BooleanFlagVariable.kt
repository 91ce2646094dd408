package unnamed

import com.yandex.xplat.common.f
import com.yandex.xplat.xflags.J
import com.yandex.xplat.xflags.VariableType

/**
 * Boolean-typed flag variable; j() wraps the value in a BooleanJsonValue.
 */
open class BooleanFlagVariable(val value: Boolean): J(VariableType.Boolean) {
    override fun j(): f {
        return BooleanJsonValue(value)
    }
}
