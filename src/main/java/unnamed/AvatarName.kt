package unnamed

/**
 * The text an avatar without a picture shows for a name: the first letters of its first two words,
 * upper-cased (as the avatar loader's placeholder reads a user's name).
 */
class AvatarName(val initials: String) {
    companion object {
        @JvmStatic
        fun of(name: String?): AvatarName =
            AvatarName(name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() })
    }
}
