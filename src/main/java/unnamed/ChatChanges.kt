package unnamed

import com.yandex.messaging.files.ImageFileInfo

/**
 * The changes the user made to a chat's info (null: unchanged). The name, description, publicity
 * and alias go to the backend at the chat's version; the avatar is uploaded after them.
 */
class ChatChanges(
    private val name: String? = null,
    private val description: String? = null,
    private val pubChat: Boolean? = null,
    private val channelPublicity: Boolean? = null,
    private val alias: String? = null,
    private val avatar: ImageFileInfo? = null,
) {
    fun name(): String? = name

    fun description(): String? = description

    fun pubChat(): Boolean? = pubChat

    fun channelPublicity(): Boolean? = channelPublicity

    fun alias(): String? = alias

    fun avatar(): ImageFileInfo? = avatar

    /** Whether the changes touch the chat's info, which is sent at the chat's version. */
    fun requiresVersion(): Boolean =
        name != null || description != null || pubChat != null || channelPublicity != null || alias != null

    fun hasChanges(): Boolean = requiresVersion() || avatar != null
}
