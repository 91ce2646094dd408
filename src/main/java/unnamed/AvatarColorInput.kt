package unnamed

/**
 * One signed-in account as the profile's account slider reads it: its key, names, email, whether
 * it is paid or has Plus, and what its avatar is drawn from (picture URL, monogram, colour).
 */
data class AvatarColorInput(
    val uid: AccountKey,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isPaid: Boolean,
    val hasPlus: Boolean,
    val avatarUrl: String? = null,
    val username: String? = null,
    val monogram: String? = null,
    val colorHex: String? = null,
)
