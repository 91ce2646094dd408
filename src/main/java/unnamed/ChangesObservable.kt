package unnamed

import com.yandex.messaging.domain.chat.ChatRole

/** Hears a chat's role changes as they are made: the user [userId] gained or lost [role]. */
interface ChangesObservable {
    fun onRoleAdded(role: ChatRole, userId: String)

    fun onRoleRemoved(role: ChatRole, userId: String)
}
