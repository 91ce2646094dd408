package unnamed

/**
 * The push's Xiva data that came with a calling message (MeetingCallingMessageWrapper's, absent when the message
 * did not come by push). No line of the tree reads a field of it, so none is declared.
 */
class PushXivaData
