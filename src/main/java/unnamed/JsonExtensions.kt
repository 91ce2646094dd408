/*
 * Puts a string value under the given name on a JSON object.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject.putString(name: String, value: String) {
    put(name, value)
}
