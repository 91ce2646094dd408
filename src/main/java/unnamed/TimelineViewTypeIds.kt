package unnamed

/**
 * The timeline's row view types, one a holder class (each holder's VIEW_TYPE). The values are
 * chosen here (the first commit names only DIV_MESSAGE); they only have to differ.
 */
object TimelineViewTypeIds {
    const val BUTTONS = 1
    const val OWN_MESSAGE = 2
    const val FOREIGN_MESSAGE = 3
    const val DIV_MESSAGE = 4
    const val OWN_IMAGE = 5
    const val OTHER_IMAGE = 6
    const val OWN_GALLERY = 7
    const val OTHER_GALLERY = 8
    const val OWN_STICKER = 9
    const val OTHER_STICKER = 10
    const val TECHNICAL_MESSAGE = 11
    const val OWN_FILE = 12
    const val OTHER_FILE = 13
    const val OWN_VOICE = 14
    const val OTHER_VOICE = 15
    const val OWN_POLL = 16
    const val OTHER_POLL = 17
    const val OWN_STUB_VOICE = 18
    const val OTHER_STUB_VOICE = 19
    const val REMOVED_MESSAGE = 20
    const val UNSUPPORTED_MESSAGE = 21
    const val HIDDEN_MESSAGE = 22
    const val MODERATED_OUT_MESSAGE = 23
    const val INCOMING_CALL_TECHNICAL = 24
    const val OUTGOING_CALL_TECHNICAL = 25
    const val INCOMING_TECHNICAL = 26
    const val OUTGOING_TECHNICAL = 27
    const val INCOMING_TECHNICAL_V2 = 28
    const val OUTGOING_TECHNICAL_V2 = 29
}
