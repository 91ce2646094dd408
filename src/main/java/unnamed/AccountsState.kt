package unnamed

/**
 * The accounts the profile shows: the current account's key and every signed-in account.
 */
data class AccountsState(
    val currentUid: AccountKey,
    val accounts: List<AvatarColorInput>,
)
