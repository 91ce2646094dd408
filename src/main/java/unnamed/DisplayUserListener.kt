package unnamed

/** Told a user's display data, first when it is known and again on each change. */
fun interface DisplayUserListener {
    fun onUserDataChanged(userData: DisplayUserData)
}
