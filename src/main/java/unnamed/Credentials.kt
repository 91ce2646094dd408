package unnamed

/**
 * A registration's credentials: the account, its token, and the personal guid. Default credentials
 * authorize by the account's uid alone.
 */
class Credentials(
    val account: Account,
    val token: String?,
    val personalGuid: String,
    val isDefault: Boolean,
) : MessengerUserCredentials {
    class Account(val uid: AuthUid?)

    /** The signed-in user's id in the messenger: the personal guid. */
    fun currentUserId(): String = personalGuid

    override val userId: String get() = personalGuid

    /** The name the whoami request gives: the registration holds no login, so the personal guid. */
    override fun userName(): String = personalGuid

    /** Credentials belong to a user component when they carry the guid its store was made for. */
    fun matches(store: CredentialsStore): Boolean = store.personalGuid == personalGuid
}
