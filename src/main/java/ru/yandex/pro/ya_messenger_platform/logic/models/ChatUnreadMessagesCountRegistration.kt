package ru.yandex.pro.ya_messenger_platform.logic.models

import java.io.Serializable

import org.json.JSONObject

import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest

internal data class ChatUnreadMessagesCountRegistration(val postfix: String, val openChatRequest: OpenChatRequest) :
    Serializable {
    /**
     * Both keys are required; open_chat_request must be an object, parsed by
     * OpenChatRequest.Factory.
     */
    constructor(json: JSONObject): this(
        json.getString("postfix"),
        OpenChatRequest.Factory.parse(json.getJSONObject("open_chat_request"))
    )
}
