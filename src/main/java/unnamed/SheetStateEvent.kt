package unnamed

/** A state the attachments panel's sheet reached; consumed once a listener has acted on it. */
class SheetStateEvent(val state: Int) {
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }
}
