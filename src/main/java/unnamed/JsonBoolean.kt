package unnamed

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JsonItem

/** A JSON true/false. */
open class JsonBoolean(val value: Boolean) : JsonItem(JSONItemKind.boolean)
