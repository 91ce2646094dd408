/*
 * Pairs a required name with a nullable avatar URL string, compared by value.
 */
package unnamed

data class BlockedUsersDisplayUserData(
    val name: String,
    val avatarUrl: String?,
)
