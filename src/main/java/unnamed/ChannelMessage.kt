package unnamed

import com.yandex.messaging.miniapps.js.messages.MiniAppMessageError
import org.json.JSONObject

/**
 * One message a mini-app page posts through the JS bridge, as parsed from its JSON: its type
 * (registration / request / response), id, the id of the request a response answers, payload and
 * error. [json] is the whole message.
 */
class ChannelMessage(val json: JSONObject?) {
    val type: String? = json?.getOptionalString("type")
    val messageId: String? = json?.getOptionalString("messageId")
    val refId: String? = json?.getOptionalString("refId")
    val payload: JSONObject? = json?.optJSONObject("payload")
    val error: MiniAppMessageError? = json?.optJSONObject("error")?.let { MiniAppMessageError(it) }
}
