package unnamed

/**
 * The signed-in accounts as the profile screen changes them: open one, make one current, add one.
 */
interface AccountRepository {
    fun openAccount(uid: AccountKey)

    suspend fun setCurrentAccount(uid: AccountKey)

    suspend fun addAccount()
}
