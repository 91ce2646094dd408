/*
 * Event whose body is its properties map serialized as a JSON object string.
 */
package com.yandex.quark.analytics

import org.json.JSONObject

open class PropsEvent(
    override val name: String,
    val properties: Map<String, Any?> = emptyMap()
) : Event {
    final override val body: String
        get() {
            val json = JSONObject()
            properties.forEach {
                json.put(it.key, it.value)
            }
            return json.toString()
        }
}
