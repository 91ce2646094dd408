package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * A present key whose value is not an object, including JSON null, throws JSONException instead of
 * returning null.
 */
@Throws(JSONException::class)
internal fun JSONObject.optionalJsonObject(key: String): JSONObject? =
    if (has(key)) getJSONObject(key) else null

/** Returns the string under [key], or null when it is absent or empty. */
@Throws(JSONException::class)
internal fun JSONObject.optionalString(key: String): String? =
    if (has(key)) getString(key).takeIf(String::isNotEmpty) else null
