/*
 * Describes a request to open a chat addressed by an alias, built either from explicit values or
 * from a JSON object. OpenChatRequest.parse picks this type when "runtimeType" is "alias". The
 * JSON constructor maps snake_case keys onto the shared OpenChatRequest properties. chatRequest
 * turns the alias into a messaging ChatRequest. equals, hashCode and toString cover all nine
 * properties, so two requests parsed from equal JSON compare equal.
 */
package ru.yandex.pro.ya_messenger_platform.logic.chats

import com.yandex.messaging.ChatRequest
import org.json.JSONObject
import ru.yandex.pro.ya_messenger_platform.logic.models.CallbackIcon
import ru.yandex.pro.ya_messenger_platform.logic.models.ChatStyle
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfo
import ru.yandex.pro.ya_messenger_platform.logic.models.SupportMetaInfoV2
import unnamed.ChatRequests

class OpenAliasChatRequest(
    val alias: String,
    override val source: String,
    override val title: String?,
    override val subtitle: String?,
    override val initialText: String?,
    override val callbackIcons: List<CallbackIcon>,
    override val supportMetaInfo: SupportMetaInfo?,
    override val supportMetaInfoV2: SupportMetaInfoV2?,
    override val chatStyle: ChatStyle?
) : OpenChatRequest() {

    /**
     * "alias", "source" and the "callback_icons" array are required, and getString/getJSONArray
     * throw JSONException if any is missing. Absent or empty title, subtitle and initial_text all
     * become null through optString plus takeIf. Absent nested objects also become null.
     */
    constructor(json: JSONObject) : this(
        alias = json.getString("alias"),
        source = json.getString("source"),
        title = json.optString("title").takeIf { it.isNotEmpty() },
        subtitle = json.optString("subtitle").takeIf { it.isNotEmpty() },
        initialText = json.optString("initial_text").takeIf { it.isNotEmpty() },
        callbackIcons = OpenChatRequest.parseCallbackIcons(json.getJSONArray("callback_icons")),
        supportMetaInfo = json.optJSONObject("support_meta_info")?.let { SupportMetaInfo(it) },
        supportMetaInfoV2 = json.optJSONObject("support_meta_info_v2")?.let { SupportMetaInfoV2(it) },
        chatStyle = json.optJSONObject("chat_style")?.let { ChatStyle.fromJson(it) }
    )

    companion object {}

    /**
     * Builds a new ChatRequest on every read rather than storing one, so only alias affects the
     * result.
     */
    override val chatRequest: ChatRequest
        get() = ChatRequests.createAlias(alias)

    /**
     * Compares every property, including callbackIcons as a list, so element order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenAliasChatRequest) return false

        if (alias != other.alias) return false
        if (source != other.source) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (initialText != other.initialText) return false
        if (callbackIcons != other.callbackIcons) return false
        if (supportMetaInfo != other.supportMetaInfo) return false
        if (supportMetaInfoV2 != other.supportMetaInfoV2) return false
        if (chatStyle != other.chatStyle) return false

        return true
    }

    /**
     * Combines the same fields as equals in the same order with the usual 31 multiplier, and maps
     * null fields to 0, so equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (initialText?.hashCode() ?: 0)
        result = 31 * result + callbackIcons.hashCode()
        result = 31 * result + (supportMetaInfo?.hashCode() ?: 0)
        result = 31 * result + (supportMetaInfoV2?.hashCode() ?: 0)
        result = 31 * result + (chatStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OpenAliasChatRequest(alias=$alias, source=$source, title=$title, subtitle=$subtitle, initialText=$initialText, callbackIcons=$callbackIcons, supportMetaInfo=$supportMetaInfo, supportMetaInfoV2=$supportMetaInfoV2, chatStyle=$chatStyle)"
    }
}
