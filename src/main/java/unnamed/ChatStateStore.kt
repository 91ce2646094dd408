package unnamed

/**
 * Holds SpeakerPhraseDurations and adds no members of its own to ValueHolder4.
 */
class ChatStateStore: ValueHolder4<SpeakerPhraseDurations>()
