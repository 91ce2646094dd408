/*
 * Turns server Metadata into ChatExtras and UserExtras rows, serializing each structured field
 * into a byte blob and passing the plain fields through. Each blob is null when its source field
 * is null, so absent settings stay absent rather than becoming empty encodings.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.Metadata

/**
 * Chatbar and call settings are stored in ProtoCodec's encoding. The complain action is stored as JSON text
 * bytes.
 */
class MetadataSerializer(
    private val proto: ProtoCodec, private val moshi: Moshi
) {
    private fun encodeChatbar(chatbar: Metadata.Chatbar): ByteArray {
        return proto.adapter(Metadata.Chatbar::class.java).encode(chatbar)
    }

    private fun encodeCallsSettings(callsSettings: Metadata.CallsSettings): ByteArray {
        return proto.adapter(Metadata.CallsSettings::class.java).encode(callsSettings)
    }

    private fun encodeComplainAction(complainAction: Array<String>): ByteArray {
        // The JSON string becomes bytes with toByteArray's default charset, which is UTF-8 in
        // Kotlin.
        return moshi.adapter(Array<String>::class.java).toJson(complainAction).toByteArray()
    }

    /**
     * chatInternalId identifies the row, and every other value comes from metadata.
     */
    fun toChatExtras(chatInternalId: Long, metadata: Metadata): ChatExtras {
        val chatbar = metadata.chatbar
        val callsSettings = metadata.callsSettings
        val complainAction = metadata.complainAction
        return ChatExtras(
            chatInternalId = chatInternalId,
            chatbarBlob = chatbar?.let { encodeChatbar(it) },
            callsSettingsBlob = callsSettings?.let { encodeCallsSettings(it) },
            complainActionBlob = complainAction?.let { encodeComplainAction(it) },
            miniappUrl = metadata.miniappUrl,
            viewImportantsList = metadata.viewImportantsList
        )
    }

    /**
     * Same as toChatExtras but keyed by user id; miniappUrl is not carried over for users.
     */
    fun toUserExtras(userId: String, metadata: Metadata): UserExtras {
        val chatbar = metadata.chatbar
        val callsSettings = metadata.callsSettings
        val complainAction = metadata.complainAction
        return UserExtras(
            userId = userId,
            chatbarBlob = chatbar?.let { encodeChatbar(it) },
            callsSettingsBlob = callsSettings?.let { encodeCallsSettings(it) },
            complainActionBlob = complainAction?.let { encodeComplainAction(it) },
            viewImportantsList = metadata.viewImportantsList
        )
    }
}
