package unnamed

import com.yandex.messaging.miniapps.js.ChannelMessageType
import org.json.JSONObject

/** Builds the scripts that answer a mini-app page: a response message posted to the page's window. */
class MiniAppJsEngine {
    fun createResponse(refId: String?): String {
        val message = JSONObject().put("type", ChannelMessageType.Response.value).put("refId", refId ?: JSONObject.NULL)
        return "window.postMessage($message, '*');"
    }
}
