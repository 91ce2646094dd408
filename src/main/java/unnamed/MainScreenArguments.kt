package unnamed

/**
 * A link into the main screen (its settings and profile entries open it): the source it came from;
 * the main screen opens with [toOpenArgs].
 */
data class MainScreenArguments(val source: ChatSource) {
    fun toOpenArgs(): MainFragmentArguments = MainFragmentArguments(source)

    /** The main screen's bundle (what a back stack entry carries). */
    fun toBundle(): android.os.Bundle = toOpenArgs().toBundle()
}
