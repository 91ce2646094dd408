/*
 * Describes a request to open a private chat with the user named by a guid, built directly or from
 * a JSON object. The JSON constructor requires guid, source and the callback_icons array and
 * throws JSONException when one is missing. Optional keys that are absent become null. This leaves
 * a request with no title, subtitle, initial text, support info or style. Only the guid feeds the
 * messenger ChatRequest; the remaining properties are exposed through the OpenChatRequest base
 * type.
 */
package ru.yandex.pro.ya_messenger_platform.logic.chats

import com.yandex.messaging.ChatRequest

import org.json.JSONException
import org.json.JSONObject

import ru.yandex.pro.ya_messenger_platform.logic.models.CallbackIcon
import ru.yandex.pro.ya_messenger_platform.logic.models.ChatStyle
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfo
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfoV2

import unnamed.ChatRequests

/**
 * Data class equality and copy cover the guid and the eight overridden properties; for example,
 * copy(guid = other) changes the target chat while keeping every display and support field.
 */
data class OpenPrivateChatRequest(
    val guid: String,
    override val source: String,
    override val title: String?,
    override val subtitle: String?,
    override val initialText: String?,
    override val callbackIcons: List<CallbackIcon>,
    override val supportMetaInfo: SupportMetaInfo?,
    override val supportMetaInfoV2: SupportMetaInfoV2?,
    override val chatStyle: ChatStyle?
) : OpenChatRequest() {

    // Empty optional strings are stored as null
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        guid = json.getString("guid"),
        source = json.getString("source"),
        title = json.optString("title").takeIf { it.isNotEmpty() },
        subtitle = json.optString("subtitle").takeIf { it.isNotEmpty() },
        initialText = json.optString("initial_text").takeIf { it.isNotEmpty() },
        callbackIcons = OpenChatRequest.Factory.parseCallbackIcons(json.getJSONArray("callback_icons")),
        supportMetaInfo = json.optJSONObject("support_meta_info")?.let { SupportMetaInfo(it) },
        supportMetaInfoV2 = json.optJSONObject("support_meta_info_v2")?.let { SupportMetaInfoV2(it) },
        chatStyle = json.optJSONObject("chat_style")?.let { ChatStyle.fromJson(it) }
    )


    /**
     * ChatRequests is called on every read and the result is not stored. Because this
     * property is declared in the body, it plays no part in equals or copy.
     */
    override val chatRequest: ChatRequest
        get() = ChatRequests.createPrivateChat(guid)

    /**
     * The companion declares no members here.
     */
    companion object

}
