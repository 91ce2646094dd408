/*
 * Describes a request to open a chat reached through an invite hash, built either directly or from
 * a JSON object whose snake_case keys map onto its properties. The JSON constructor needs
 * invite_hash, source and the callback_icons array, and throws JSONException when any is missing.
 * The other keys are optional and become null when absent, so a minimal JSON gives null display,
 * support and style fields. The messenger ChatRequest is built from the invite hash alone.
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
 * As a data class, equals, hashCode and copy use all nine constructor properties, so two requests
 * with the same hash but different titles are unequal.
 */
data class OpenInviteChatRequest(
    val inviteHash: String,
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
        inviteHash = json.getString("invite_hash"),
        source = json.getString("source"),
        title = json.optString("title").takeIf { it.isNotEmpty() },
        subtitle = json.optString("subtitle").takeIf { it.isNotEmpty() },
        initialText = json.optString("initial_text").takeIf { it.isNotEmpty() },
        callbackIcons = OpenChatRequest.Factory.parseCallbackIcons(json.getJSONArray("callback_icons")),
        supportMetaInfo = json.optJSONObject("support_meta_info")?.let { SupportMetaInfo(it) },
        supportMetaInfoV2 = json.optJSONObject("support_meta_info_v2")?.let { SupportMetaInfoV2(it) },
        chatStyle = json.optJSONObject("chat_style")?.let { ChatStyle.fromJson(it) }
    )

    /** Запрос для открытия чата.  */
    override val chatRequest: ChatRequest
        get() = ChatRequests.createInvite(
            inviteHash
        )

    /**
     * The companion declares no members here.
     */
    companion object

}
