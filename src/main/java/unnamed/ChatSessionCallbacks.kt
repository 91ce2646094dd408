package unnamed

interface ChatSessionCallbacks {
    /**
     * The count and the items may be null.
     */
    val count: Int?
    fun onStart()
    fun onStop()
    val items: List<String>?
}
