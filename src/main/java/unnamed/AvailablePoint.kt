package unnamed

/**
 * Where a reader of a chat's name stands (GetChatNameUseCase, NameController): [haveChanged] is a
 * reader that has no name yet, so the current name is told first; a name's own point is one that has
 * it, so only later changes follow.
 */
class AvailablePoint private constructor(private val changed: Boolean) {

    /** Whether the current name is still to be told. */
    fun isChanged(): Boolean = changed

    companion object {
        private val HAVE_CHANGED = AvailablePoint(true)
        private val UP_TO_DATE = AvailablePoint(false)

        @JvmStatic
        fun haveChanged(): AvailablePoint = HAVE_CHANGED

        /** The point of a reader that has the current name. */
        @JvmStatic
        fun upToDate(): AvailablePoint = UP_TO_DATE
    }
}
