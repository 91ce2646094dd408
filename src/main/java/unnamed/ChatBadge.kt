package unnamed

/**
 * A mark beside a chat's or user's name (MarkedBadgeImageView shows one): the chat is external, an
 * organization's or verified; the user is a guest of the organization, of another organization (its
 * name), or a guest in this chat. Badges of one kind are equal.
 */
sealed class ChatBadge {
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    class External : ChatBadge()

    class Organization : ChatBadge()

    class Verified : ChatBadge()

    class UserGuestBadge : ChatBadge()

    class GuestBadge : ChatBadge()

    class TextBadge(val text: String) : ChatBadge() {
        override fun equals(other: Any?): Boolean = other is TextBadge && other.text == text

        override fun hashCode(): Int = text.hashCode()
    }
}
