package unnamed

import com.yandex.messaging.core.net.entities.GroupData
import java.util.concurrent.ConcurrentHashMap

/** The organizations' groups the search found, by id; a later answer replaces an earlier one. */
class GroupsCache {
    private val groups = ConcurrentHashMap<Long, GroupData>()

    fun put(group: GroupData) {
        groups[group.id] = group
    }

    fun put(groups: List<GroupData>) = groups.forEach(::put)

    /** The group with this id when it is the organization's. */
    fun getGroup(id: Long, organizationId: Long): GroupData? = groups[id]?.takeIf { it.organizationId == organizationId }
}
