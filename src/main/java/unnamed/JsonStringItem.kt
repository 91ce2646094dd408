/*
 * JSON item of string kind that keeps its text in value.
 */
package unnamed

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind

open class JsonStringItem(val value: String) : JSONItem(JSONItemKind.string) {
}
