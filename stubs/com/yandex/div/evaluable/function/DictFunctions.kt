// Stand-in for the div layout library's dictionary helpers of its expression built-ins
// (com.yandex.div.evaluable.function, the maker's library, not in the tree): a value read from a
// dictionary (first argument) along the path of keys (the other arguments).
package com.yandex.div.evaluable.function

import com.yandex.div.evaluable.throwFunctionError
import org.json.JSONObject

/** The value at the path; a missing key is an error unless [optional], then null. */
fun dictValue(name: String, args: List<Any>, optional: Boolean = false): Any? {
    var current: Any? = args[0]
    for (i in 1 until args.size) {
        val key = args[i] as String
        val dict = current as? JSONObject
        if (dict == null || !dict.has(key)) {
            if (optional) return null
            throwFunctionError(name, args, "Missing property \"$key\" in the dict.")
        }
        current = dict.get(key)
    }
    return current
}

/** The value at the path, or [fallback] where a key is missing or the value is null. */
fun dictValueOrDefault(args: List<Any>, fallback: Any, optional: Boolean): Any {
    var current: Any? = args[0]
    for (i in 1 until args.size) {
        val dict = current as? JSONObject ?: return fallback
        current = dict.opt(args[i] as String)
    }
    return if (current == null || (optional && current == JSONObject.NULL)) fallback else current
}
