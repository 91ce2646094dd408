package unnamed

import com.yandex.xplat.xflags.VariableType

public open class VersionVariable(public val version: Version) : com.yandex.xplat.xflags.J(VariableType.Version) {
    /**
     * The version is written as a JSON string item, not a number.
     */
    override fun j(): com.yandex.xplat.common.f {
        return JsonStringItem(version.asString())
    }
}
