package unnamed

/** Whether the device is online now. */
fun interface OnlineChecker {
    fun isOnline(): Boolean
}
