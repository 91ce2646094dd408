/*
 * A JSON item of kind double that holds one Double, read back through getValue.
 */
package unnamed

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind

open class JsonNumber(
    value: Double
) : JSONItem(JSONItemKind.double) {
    private val value: Double = value
    fun getValue(): Double {
        return this.value
    }
}
