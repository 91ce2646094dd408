package unnamed

interface ChatSessionCallbacks {
    /**
     * The count may be null, and items may hold null entries.
     */
    fun getCount(): Int?
    fun onStart()
    fun onStop()
    val items: List<String?>
}
