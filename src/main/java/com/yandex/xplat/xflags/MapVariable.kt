/*
 * Map-typed Variable holding string-to-string pairs. Its JSON form, which describe uses, is a JSON
 * map of string items.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.JsonMapItem

import unnamed.JsonStringItem

open class MapVariable(val values: Map<String, String>) : Variable(VariableType.Map) {
    fun get(): Map<String, String> = values

    /**
     * Builds a new JsonMapItem on each call and adds every entry as a string item.
     */
    override fun getValueAsJsonItem(): JsonItem {
        val jsonMap = JsonMapItem()
        this.values.forEach { jsonMap.put(it.key, JsonStringItem(it.value)) }
        return jsonMap
    }
}
