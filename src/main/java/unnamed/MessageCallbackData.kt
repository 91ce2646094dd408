package unnamed

import org.json.JSONException
import org.json.JSONObject

@JvmInline
value class MessageCallbackData(val data: Map<String, Any?>) {
    companion object {
        /**
         * Returns null for null input. Malformed JSON also returns null and fails an
         * assertion unless assertions are disabled.
         */
        fun fromJson(json: String?): MessageCallbackData? {
            if (json == null) {
                return null
            }
            try {
                val map: Map<String, Any?> = JSONObject(json).toValueMap()
                return MessageCallbackData(map.toMap())
            } catch (e: JSONException) {
                if (!Assertions.isDisabled()) {
                    Assertions.fail("Wrong callback json")
                }
            }
            return null
        }
    }
}
