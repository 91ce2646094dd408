// Stand-in for the div layout library's array helpers of its expression built-ins
// (com.yandex.div.evaluable.function, the maker's library, not in the tree): the element an array
// getter reads, and the error for an element of the wrong type.
package com.yandex.div.evaluable.function

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.throwFunctionError
import org.json.JSONArray

/** The element of the array (first argument) at the index (second argument). */
fun arrayElement(name: String, args: List<Any>): Any {
    val array = args[0] as JSONArray
    val index = args[1] as Long
    if (index < 0 || index >= array.length()) {
        throwFunctionError(name, args, "Requested index ($index) out of bounds array size (${array.length()}).")
    }
    return array.get(index.toInt())
}

/** Raises the error of a value that is not of the expected type. */
fun throwWrongTypeError(
    name: String,
    args: List<Any>,
    expected: EvaluableType,
    actual: Any?,
    optional: Boolean = false
): Nothing {
    val found = if (actual == null || actual == org.json.JSONObject.NULL) "null" else actual.javaClass.simpleName
    throwFunctionError(
        name,
        args,
        "Incorrect value type: expected ${if (optional) "optional " else ""}$expected, got $found."
    )
}
