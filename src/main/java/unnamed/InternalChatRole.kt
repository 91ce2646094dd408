package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatRole

/** The stored role row of one chat: the user's role and rights in it, at the server's version. */
data class InternalChatRole(
    val internalChatId: Long,
    val serverVersion: Long,
    @ChatRole.ChatRoleType val role: Int,
    val rights: Int,
)
