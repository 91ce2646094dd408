package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** The object as plain values: nested objects become maps, arrays lists, JSON null null. */
fun JSONObject.toValueMap(): Map<String, Any?> = keys().asSequence().associateWith { jsonValue(opt(it)) }

private fun jsonValue(value: Any?): Any? = when (value) {
    is JSONObject -> value.toValueMap()
    is JSONArray -> (0 until value.length()).map { jsonValue(value.opt(it)) }
    JSONObject.NULL -> null
    else -> value
}

/** The value as a number, or null when it is not one. */
fun Any?.asNumeric(): Number? = this as? Number

/** The number as an Int when it is a whole number in Int's range, else null. */
fun Number.toIntOrNull(): Int? {
    val d = toDouble()
    return if (d % 1.0 == 0.0 && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE) d.toInt() else null
}
