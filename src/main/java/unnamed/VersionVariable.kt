/*
 * Exposes a Version-typed flag variable whose JSON form is the version's string representation.
 */
package unnamed

import com.yandex.xplat.xflags.VariableType

public open class VersionVariable(public val value: Version) : com.yandex.xplat.xflags.Variable(VariableType.Version) {
    fun get(): Version = value

    override fun getValueAsJsonItem(): com.yandex.xplat.common.JsonItem {
        return JsonStringItem(value.asString())
    }
}
