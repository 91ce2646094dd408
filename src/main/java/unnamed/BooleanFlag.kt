/*
 * Converts a Boolean flag value to and from JSON, reading only items of boolean kind; subclasses
 * can override toJsonBoolean to change how a value is written.
 */
package unnamed

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.xflags.Flag

open class BooleanFlag
constructor(name: String, defaultValue: Boolean) :
    Flag<Boolean>(name, defaultValue) {
    override fun toJson(value: Boolean): JSONItem = toJsonBoolean(value)

    // Any other JSON kind gives null rather than an error.
    override fun fromJson(json: JSONItem): Boolean? = if (json.kind == JSONItemKind.boolean) {
        (json as JsonBoolean).value
    } else {
        null
    }

    open fun toJsonBoolean(value: Boolean): JSONItem = JsonBoolean(value)
}
