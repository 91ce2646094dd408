package unnamed

/**
 * Holds SpeakerPhraseDurations and adds no members of its own to LateInitHolder.
 */
class ChatStateStore: LateInitHolder<SpeakerPhraseDurations>()
