package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

/** One user's reaction to a message, as the message's reactions list pages them: its kind, when (microseconds), by whom. */
data class Reaction(val type: Int, val timestamp: Long, val userInfo: ReducedUserInfo) {
    /** A list row's identity: the user and the reaction's kind (chosen: the list gives no id of its own). */
    val id: String get() = "${userInfo.userId}/$type"
}
