package unnamed

/** The chat screen's in-chat search: started from the chat's menu, stopped when the user acts elsewhere. */
interface SearchController {
    fun isActive(): Boolean

    fun start()

    fun stop()
}
