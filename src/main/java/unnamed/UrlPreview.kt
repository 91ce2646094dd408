/*
 * Models link previews as a sealed hierarchy of user, page, video, chat and message variants, each
 * carrying a url plus its own fields. Factory.fromResponse maps a GetUrlPreviewResponse to one
 * variant by checking its parts in a fixed order: video source, then any preview, then chat, then
 * message, then user. Each matching branch returns null when the response url is missing, and a
 * response with none of these parts also yields null. Message previews split into chat and user
 * variants that share the fields of the abstract MessagePreview.
 */
package unnamed

import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse

sealed class UrlPreview(
    val url: String
) {

    class UserPreview(
        url: String,
        val guid: String,
        val displayName: String,
        val avatarId: String?,
        val phoneId: String?,
        val gender: String?,
        val lastSeenMs: Long?
    ) : UrlPreview(url)

    class TurboPreview(
        url: String,
        val title: String?,
        val content: String?,
        val turboLink: String?,
        val imageWidth: Int?,
        val imageHeight: Int?,
        val imageSource: String?
    ) : UrlPreview(url) {
        /**
         * True only with an image source and both dimensions above 300; a 400 by 300 image gives
         * false.
         */
        fun isLargeImage() = imageSource != null && imageWidth != null
                && imageHeight != null && imageWidth > 300 && imageHeight > 300
    }

    class VideoPreview(
        url: String,
        val title: String?,
        val content: String?,
        val imageWidth: Int?,
        val imageHeight: Int?,
        val imageSource: String?,
        val videoSource: String
    ) : UrlPreview(url)


    class ChatPreview(
        url: String,
        val chatId: String,
        val chatInviteHash: String?,
        val chatName: String,
        val description: String?,
        val avatarId: String?,
        val membersCount: Int?
    ) : UrlPreview(url)

    /**
     * Holds the fields common to message previews; only ChatMessagePreview and UserMessagePreview
     * extend it here.
     */
    abstract class MessagePreview(
        url: String,
        val text: String,
        val timestamp: Long,
        val mentionedUsers: List<MentionedUser>,
        val authorAvatarId: String?,
        val chatId: String,
        val chatInviteHash: String?
    ) : UrlPreview(url) {
        data class MentionedUser(
            val guid: String,
            val phoneId: String,
            val displayName: String
        )
    }

    class ChatMessagePreview(
        url: String,
        text: String,
        timestamp: Long,
        mentionedUsers: List<MessagePreview.MentionedUser>,
        authorAvatarId: String?,
        chatId: String,
        chatInviteHash: String?,
        val chatName: String
    ) : MessagePreview(
        url = url,
        text = text,
        timestamp = timestamp,
        mentionedUsers = mentionedUsers,
        authorAvatarId = authorAvatarId,
        chatId = chatId,
        chatInviteHash = chatInviteHash
    )

    /**
     * Its avatarId argument is passed up as authorAvatarId.
     */
    class UserMessagePreview(

        url: String,
        text: String,
        timestamp: Long,
        /** may be empty in some cases */
        mentionedUsers: List<MessagePreview.MentionedUser>,
        avatarId: String?,
        chatId: String,
        chatInviteHash: String?,
        val userGuid: String,
        val userPhoneId: String?,
        val displayName: String,
        val userGender: String?
    ) : MessagePreview(
        url = url,
        text = text,
        timestamp = timestamp,
        mentionedUsers = mentionedUsers,
        authorAvatarId = avatarId,
        chatId = chatId,
        chatInviteHash = chatInviteHash
    )

    companion object Factory {
        /**
         * Branch order matters: a response holding both a preview and a chat becomes a page or
         * video preview, and the chat is ignored.
         */
        fun fromResponse(response: GetUrlPreviewResponse): UrlPreview? {
            val url = response.url
            val preview = when {
                // The response url must be present, yet the built preview uses the video source as
                // its url as well as its videoSource.
                response.preview?.video?.source != null -> {
                    url ?: return null
                    VideoPreview(
                        url = response.preview?.video?.source!!,
                        videoSource = response.preview?.video?.source!!,
                        title = response.preview?.title,
                        content = response.preview?.description,
                        imageWidth = response.preview?.image?.width,
                        imageHeight = response.preview?.image?.height,
                        imageSource = response.preview?.image?.source
                    )
                }
                // Reached when a preview exists without a video source, giving the page preview
                // with the turbo link.
                response.preview != null -> {
                    url ?: return null
                    TurboPreview(
                        url = url,
                        title = response.preview?.title,
                        content = response.preview?.description,
                        turboLink = response.preview?.turboLink,
                        imageWidth = response.preview?.image?.width,
                        imageHeight = response.preview?.image?.height,
                        imageSource = response.preview?.image?.source
                    )
                }
                response.chat != null -> {
                    url ?: return null
                    response.chat!!.let {
                        ChatPreview(
                            url = url,
                            chatId = it.chatId,
                            chatInviteHash = it.inviteHash,
                            avatarId = it.avatarId,
                            chatName = it.chatName,
                            description = it.description,
                            membersCount = it.memberCount
                        )
                    }
                }
                response.message != null -> {
                    url ?: return null
                    // chatMember is called only when the message has no user, so a message with a
                    // user always becomes a UserMessagePreview.
                    response.message!!.let { message ->
                        fun chatMember() = ChatMessagePreview(
                            url = url,
                            text = message.text,
                            timestamp = message.timestamp,
                            mentionedUsers = message.mentionedUsers?.map {
                                // A null mention list becomes an empty list, here and in the user
                                // branch.
                                MessagePreview.MentionedUser(it.guid, it.phoneId, it.displayName)
                            } ?: emptyList(),
                            authorAvatarId = message.chat.avatarId,
                            chatId = message.chat.chatId,
                            chatInviteHash = message.chat.inviteHash,
                            chatName = message.chat.chatName
                        )

                        message.user?.let { userDto ->
                            UserMessagePreview(
                                url = url,
                                text = message.text,
                                timestamp = message.timestamp,
                                mentionedUsers = message.mentionedUsers?.map {
                                    MessagePreview.MentionedUser(it.guid, it.phoneId, it.displayName)
                                } ?: emptyList(),
                                avatarId = userDto.avatarId,
                                chatId = message.chat.chatId,
                                chatInviteHash = message.chat.inviteHash,
                                userGuid = userDto.guid,
                                userPhoneId = userDto.phoneId,
                                displayName = userDto.displayName,
                                userGender = userDto.gender
                            )
                        } ?: chatMember()
                    }
                }
                response.user != null -> {
                    url ?: return null
                    response.user!!.let {
                        // lastSeen is divided by 1000 before being stored as lastSeenMs, so 5000
                        // becomes 5; a null lastSeen stays null.
                        UserPreview(
                            url = url,
                            guid = it.guid,
                            phoneId = it.phoneId,
                            avatarId = it.avatarId,
                            lastSeenMs = it.lastSeen?.div(1000),
                            gender = it.gender,
                            displayName = it.displayName
                        )
                    }
                }
                else -> null
            }
            return preview
        }
    }
}
