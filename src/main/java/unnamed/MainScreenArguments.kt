package unnamed

/**
 * A link into the main screen (its settings and profile entries open it): the source it came from;
 * the main screen opens with [toOpenArgs].
 */
data class MainScreenArguments(val source: ChatSource) {
    fun toOpenArgs(): MainFragmentArguments = MainFragmentArguments(source)
}
