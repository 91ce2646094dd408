/*
 * Holds the string parameters read from the "params" object of a JSON payload. Each value is
 * stringified, for example 5 becomes "5", and entries whose opt result is null are dropped.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

public data class EnvParams(
        public val envParams: Map<String, String>
) {
    /**
     * Throws JSONException when the payload has no "params" object.
     */
    @Throws(JSONException::class)
    public constructor(json: JSONObject) : this(parseParams(json.getJSONObject("params")))

    public companion object {
        // Keeps only the keys whose values are not null.
        @Suppress("UNCHECKED_CAST")
        private fun parseParams(json: JSONObject): Map<String, String> {
            val pairs = json.keys().toIterable()
                .map { key -> Pair(key, json.opt(key)?.toString()) }
                .toTypedArray()
            // The unchecked cast holds because the filter has already removed every pair with a
            // null second value.
            return pairs
                .filter { it.second != null }
                .map { it as Pair<String, String> }
                .toMap()
        }
    }
}
