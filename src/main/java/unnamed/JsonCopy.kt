/*
 * Copies a JSONObject key by key into a new object; only top-level keys are walked, and each value
 * is stored exactly as get returned it.
 */
package unnamed

import org.json.JSONObject

public fun copyJson(json: JSONObject): JSONObject {
    return copyJsonObject(json)
}

private fun copyJsonObject(source: JSONObject): JSONObject {
    val copy: JSONObject = JSONObject()
    val keys: Iterator<String> = source.keys()
    while (keys.hasNext()) {
        val key: String = keys.next()
        copy.put(key, source.get(key))
    }
    return copy
}
