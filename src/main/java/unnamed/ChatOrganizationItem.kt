/*
 * Holds an organization name and avatar drawable; equality and hashing both use the two fields,
 * with the avatar compared through its own equals.
 */
package unnamed

import android.graphics.drawable.Drawable

internal class ChatOrganizationItem(
        val name: String,
        val avatar: Drawable,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOrganizationItem) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        return true
    }
    override fun hashCode(): Int {
        var result = name.hashCode()
        // Standard 31-multiplier combination of the two fields' hashes.
        result = 31 * result + avatar.hashCode()
        return result
    }
    override fun toString(): String {
        return "ChatOrganizationsItem(name=$name, avatar=$avatar)"
    }
}
