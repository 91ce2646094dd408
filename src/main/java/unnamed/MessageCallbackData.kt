package unnamed

import kotlin.collections.y
import org.json.JSONException
import org.json.JSONObject

@JvmInline
value class MessageCallbackData(val data: Map<String, Any?>) {
    companion object {
        /**
         * Returns null for null input or a null map. Malformed JSON also returns null and fails an
         * assertion unless assertions are disabled.
         */
        fun fromJson(json: String?): MessageCallbackData? {
            if (json == null) {
                return null
            }
            try {
                val map: Map<String, Any?> = JsonConversions.toMap(JSONObject(json)) ?: return null
                return MessageCallbackData(y.A(map))
            } catch (e: JSONException) {
                if (!Assertions.isDisabled()) {
                    Assertions.fail("Wrong callback json")
                }
            }
            return null
        }
    }
}
