package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.BusinessItem

/** Tells the participant ids that role updates carry apart: a user's guid, or a group's/department's uuid. */
object ParticipantIds {
    /** True for a user's guid: not a group's or department's uuid ([BusinessItem.uuid]). */
    @JvmStatic
    fun isUserId(id: String): Boolean = BusinessItem.groupId(id) == null && BusinessItem.departmentId(id) == null
}

/** A request that names no chat yet (one to create, a private chat not yet known) has no roles to watch. */
fun shouldSkipParticipantUpdates(chatRequest: ChatRequest): Boolean = chatRequest.id() == null
