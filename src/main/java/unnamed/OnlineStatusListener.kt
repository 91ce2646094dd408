package unnamed

/** Hears a user's presence: online or not, and the time last seen online (ms). */
fun interface OnlineStatusListener {
    fun onStatusChanged(isOnline: Boolean, lastOnline: Long)
}
