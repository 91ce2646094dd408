/*
 * Sealed, Serializable base for requests that open a single chat, holding the display and support
 * data every variant shares. Each subclass exposes its own chatRequest. Factory.parse reads
 * "runtimeType" and hands the whole JSON object to the matching subclass constructor. Those
 * constructors reuse parseCallbackIcons for their "callback_icons" array.
 */
package ru.yandex.pro.ya_messenger_platform.logic.chats

import com.yandex.messaging.ChatRequest
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.UndefinedChatTypeException
import ru.yandex.pro.ya_messenger_platform.logic.models.CallbackIcon
import ru.yandex.pro.ya_messenger_platform.logic.models.ChatStyle
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfo
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfoV2

sealed class OpenChatRequest : Serializable {

    abstract val source: String
    abstract val title: String?
    abstract val subtitle: String?
    abstract val initialText: String?
    abstract val callbackIcons: List<CallbackIcon>
    abstract val chatRequest: ChatRequest
    abstract val supportMetaInfo: SupportMetaInfo?
    abstract val supportMetaInfoV2: SupportMetaInfoV2?
    abstract val chatStyle: ChatStyle?

    companion object Factory {

        // Keeps the array order, gives an empty list for an empty array, and throws JSONException
        // if an element is not an object.
        fun parseCallbackIcons(jsonArray: JSONArray): List<CallbackIcon> {
            val options = mutableListOf<CallbackIcon>()
            for (index in 0 until jsonArray.length()) {
                val option = jsonArray.getJSONObject(index)
                options.add(CallbackIcon(option))
            }
            return options
        }

        // A missing "runtimeType" throws JSONException from getString. An unrecognised value, such
        // as "group", throws UndefinedChatTypeException carrying that value.
        fun parse(json: JSONObject): OpenChatRequest {
            val runtimeType = json.getString("runtimeType")
            return when (runtimeType) {
                "existing" -> OpenExistingChatRequest(json)
                "invite" -> OpenInviteChatRequest(json)
                "private" -> OpenPrivateChatRequest(json)
                "alias" -> OpenAliasChatRequest(json)
                else -> throw UndefinedChatTypeException(runtimeType)
            }
        }
    }
}
