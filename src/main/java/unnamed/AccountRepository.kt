package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in accounts as the profile screen shows and changes them: their state, open one, make
 * one current, add one, sign out.
 */
interface AccountRepository {
    fun accountsState(): Flow<AccountsState>

    fun openAccount(uid: AccountKey)

    suspend fun setCurrentAccount(uid: AccountKey)

    suspend fun addAccount()

    suspend fun signOut()
}
