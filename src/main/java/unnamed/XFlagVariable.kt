package unnamed

import com.yandex.xplat.xflags.VariableType

/**
 * A variable that flag conditions may name, with the type its value has.
 */
class XFlagVariable(val name: String, val type: VariableType)
