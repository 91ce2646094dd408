package com.yandex.messaging.core.net.entities

/**
 * The backend's preview of a link: at most one of a page preview (with its image or video), a
 * chat, a message in a chat, or a user. An empty response (all null) means no preview.
 */
data class GetUrlPreviewResponse(
    val url: String? = null,
    val preview: Preview? = null,
    val chat: Chat? = null,
    val message: Message? = null,
    val user: User? = null,
) {
    data class Preview(
        val title: String? = null,
        val description: String? = null,
        val turboLink: String? = null,
        val image: Image? = null,
        val video: Video? = null,
    )

    data class Image(val width: Int?, val height: Int?, val source: String?)

    data class Video(val source: String?)

    data class Chat(
        val chatId: String,
        val chatName: String,
        val inviteHash: String? = null,
        val avatarId: String? = null,
        val description: String? = null,
        val memberCount: Int? = null,
    )

    data class Message(
        val text: String,
        val timestamp: Long,
        val chat: Chat,
        val user: User? = null,
        val mentionedUsers: List<MentionedUser>? = null,
    )

    data class MentionedUser(val guid: String, val phoneId: String, val displayName: String)

    data class User(
        val guid: String,
        val displayName: String,
        val phoneId: String? = null,
        val avatarId: String? = null,
        val gender: String? = null,
        val lastSeen: Long? = null,
    )

    companion object {
        private val EMPTY = GetUrlPreviewResponse()

        fun empty(): GetUrlPreviewResponse = EMPTY
    }
}
