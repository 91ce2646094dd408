package unnamed

import com.yandex.messaging.ui.chatinfo.participants.ParticipantsAdapter

/**
 * Collection of adapters used for participants display
 */
internal class ParticipantsAdapters(
    private val adminAdapter: ParticipantsAdapter,
    private val groupsAdapter: ParticipantsAdapter?,
    private val membersAdapter: ParticipantsAdapter,
) : ParticipantsAdapterGroup(adminAdapter, groupsAdapter, membersAdapter)
