/*
 * Resolves an avatar image source from an account and URL; the Identity companion returns the URL
 * unchanged.
 */
package unnamed

interface AvatarUrlMapper {
    fun resolveAvatar(uid: AccountKey, avatarUrl: String?): Any?

    companion object Identity : AvatarUrlMapper {
        override fun resolveAvatar(uid: AccountKey, avatarUrl: String?): Any? {
            return avatarUrl
        }
    }
}
