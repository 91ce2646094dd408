package unnamed

/** Switches the profile library's accounts (ProfileDelegateImpl: the messenger keeps one account). */
interface AccountSwitcher {
    suspend fun reload()

    fun select(uid: AccountKey)

    suspend fun switchTo(newUid: AccountKey)
}
