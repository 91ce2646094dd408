package com.yandex.messaging.core.net.entities.proto

import androidx.annotation.IntDef
import com.yandex.messaging.base.rights.ChatRightsFlag

/**
 * The user's role in a chat as the server sends it, with the version it was set at and the user's
 * rights in the chat (a bit per [ChatRightsFlag]).
 */
class ChatRole(
    @JvmField @ChatRoleType val role: Int,
    @JvmField val version: Long,
    @JvmField val rights: Int = 0,
) {
    /**
     * A role as stored: [MEMBER], [ADMIN], [OWNER], [SUBSCRIBER] or [NONE] (not a member, the value
     * for a chat with no stored role). The numbers are this build's own (rows are written and read
     * by this build only); ChatThreadSync reads 1 and 2 as the admin roles, the role updater 3 as none.
     */
    @IntDef(MEMBER, ADMIN, OWNER, NONE, SUBSCRIBER)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION, AnnotationTarget.LOCAL_VARIABLE)
    annotation class ChatRoleType

    companion object {
        const val MEMBER = 0
        const val ADMIN = 1
        const val OWNER = 2
        const val NONE = 3
        const val SUBSCRIBER = 4

        /** The role of its server name (as domain.chat.ChatRole's values and "owner"); others are [NONE]. */
        @JvmStatic
        @ChatRoleType
        fun parseRole(role: String?): Int = when (role) {
            "member" -> MEMBER
            "admin" -> ADMIN
            "owner" -> OWNER
            "subscriber" -> SUBSCRIBER
            else -> NONE
        }
    }
}
