/*
 * Turns chat requests into a small JSON object of a type tag and an id string, and back. Reading
 * collects both keys in any order and then picks the request class from the tag. Writing asks the
 * request itself, through its visitor, for the pairs to write, so each kind of request maps to one
 * tag. A round trip keeps the value: ExistingChat("c1") writes {"type":"existing","id":"c1"} and
 * reads back as an equal ExistingChat("c1").
 */
package com.yandex.messaging.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.ThreadChatRequest

/**
 * Moshi adapter for the chat requests that name a chat: `{"type": ..., "id": ...}` with type existing,
 * thread, private (id = the user's guid), invite (id = the invite hash), alias or saved. Thread invites
 * and requests that create a chat are not written.
 */
class ChatRequestJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ChatRequest>() {

    override fun fromJson(reader: JsonReader): ChatRequest? {
        // A JSON null reads as a null request rather than as an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key keeps its last value, and any other key
            // is skipped along with its value.
            when (reader.nextName()) {
                "type" -> type = reader.nextString()
                "id" -> id = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Only the tags that need an id call this, so {"type":"saved"} reads without one. The path
        // it reports is the reader's path after the object has closed.
        fun requireId() = id ?: throw JsonDataException("Chat request '$type' without id at ${reader.path}")
        // A missing type reaches the else branch as null and fails the same way as an unknown tag.
        return when (type) {
            "existing" -> ExistingChat(requireId())
            "thread" -> ThreadChat(requireId())
            "private" -> PrivateChat(requireId())
            "invite" -> InviteChat(requireId())
            "alias" -> ChatAlias(requireId())
            "saved" -> SavedMessages.INSTANCE
            else -> throw JsonDataException("Unknown chat request type '$type' at ${reader.path}")
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The visitor runs before beginObject, so a request that cannot be written throws before
        // any output and the writer is left with no half-written object.
        val fields: List<Pair<String, String>> = value.accept(object : ChatRequest.Visitor<List<Pair<String, String>>> {
            override fun visitSavedMessages() = listOf("type" to "saved")
            override fun visitPrivateChat(request: PrivateChatRequest) = listOf("type" to "private", "id" to request.addresseeId())
            override fun visitExistingChat(request: ExistingChatRequest) = listOf("type" to "existing", "id" to request.chatId())
            override fun visitThreadChat(request: ThreadChatRequest) = listOf("type" to "thread", "id" to request.threadId)
            override fun visitInviteChat(request: InviteChatRequest) = listOf("type" to "invite", "id" to request.inviteLink)
            override fun visitInviteThreadChat(request: InviteThreadChatRequest) = throw JsonDataException("Thread invites are not written")
            override fun visitChatAlias(request: ChatAliasRequest) = listOf("type" to "alias", "id" to request.getAliasName())
            override fun visitCreateGroupChat(request: CreateGroupChatRequest) = throw JsonDataException("Chat creation requests are not written")
            override fun visitCreateChannel(request: CreateChannelRequest) = throw JsonDataException("Chat creation requests are not written")
            override fun visitCreateFamilyChat(request: CreateFamilyChatRequest) = throw JsonDataException("Chat creation requests are not written")
        })
        writer.beginObject()
        // Pairs are written in list order with type first, so saved messages write only their
        // type.
        for ((name, v) in fields) writer.name(name).value(v)
        writer.endObject()
    }
}
