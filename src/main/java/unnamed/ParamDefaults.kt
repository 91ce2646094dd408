package unnamed

import android.graphics.Color
import android.net.Uri
import org.json.JSONArray

/**
 * Supplies one ParamType per supported value kind, each pairing a fallback default with a runtime
 * type check. Each check uses an exact is test with no numeric conversion. So a boxed Integer
 * fails the Long check and a Float fails the Double check, even though they could be converted.
 */
object ParamDefaults {
    val booleanDefault = object : ParamType<Boolean>() {
        override val defaultValue = false

        override fun isValidType(value: Any): Boolean {
            return value is Boolean
        }
    }

    val longDefault = object : ParamType<Long>() {
        // The default is a Long literal, so it matches its own isValidType check.
        override val defaultValue = 0L

        override fun isValidType(value: Any): Boolean {
            return value is Long
        }
    }

    val stringDefault = object : ParamType<String>() {
        override val defaultValue = ""

        override fun isValidType(value: Any): Boolean {
            return value is String
        }
    }

    val doubleDefault = object : ParamType<Double>() {
        override val defaultValue = 0.0

        override fun isValidType(value: Any): Boolean {
            return value is Double
        }
    }

    val uriDefault = object : ParamType<Uri>() {
        // A getter rather than a stored field: each read returns Uri.EMPTY afresh.
        override val defaultValue: Uri
            get() = Uri.EMPTY

        override fun isValidType(value: Any): Boolean {
            return value is Uri
        }
    }

    val colorDefault = object : ParamType<Int>() {
        // Colors are ARGB ints, and Color.BLACK is opaque black.
        override val defaultValue = Color.BLACK
        // Any Int passes, so no color range is checked beyond the type.
        override fun isValidType(value: Any) = value is Int
    }

    val jsonArrayDefault = object : ParamType<JSONArray>() {
        // Created once with the object and returned on every read, so every caller gets the same
        // JSONArray instance, and any change to it is seen by all.
        override val defaultValue: JSONArray = JSONArray()

        override fun isValidType(value: Any): Boolean {
            return value is JSONArray
        }
    }
}
