package unnamed

/**
 * The chat's messages shown translated, by their timestamp (MessageTranslationRequest records the flag;
 * nothing in the tree reads it back yet).
 */
class MessageTranslationStore {
    private val translated = HashSet<Long>()

    @Synchronized
    fun setTranslated(ref: IdHolder, translated: Boolean) {
        if (translated) this.translated += ref.timestamp else this.translated -= ref.timestamp
    }
}
