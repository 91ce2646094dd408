package unnamed

fun interface Requester2 {
    /**
     * May return null instead of a promise, and the promise may yield null.
     */
    fun request(data: String?): Promise<ChatData2?>?
}
