/*
 * A flag holding a String. fromJson accepts only string-kind JSON items and returns null for any
 * other kind, and toJson wraps the value in JsonStringItem.
 */
package unnamed

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.xflags.Flag

open class StringFlag(name: String, defaultValue: String) : Flag<String>(name, defaultValue) {
    override fun fromJson(json: JSONItem): String? =
        when (json.kind) {
            JSONItemKind.string -> (json as JsonStringItem).value
            else -> null
        }

    override fun toJson(value: String): JSONItem = JsonStringItem(value)
}
