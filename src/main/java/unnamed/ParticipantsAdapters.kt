package unnamed

import com.yandex.messaging.ui.chatinfo.participants.ParticipantsBrick2

/**
 * Collection of adapters used for participants display
 */
internal class ParticipantsAdapters(
    private val adminAdapter: ParticipantsBrick2,
    private val groupsAdapter: ParticipantsBrick2?,
    private val membersAdapter: ParticipantsBrick2,
) : ParticipantsAdapterGroup(adminAdapter, groupsAdapter, membersAdapter)
