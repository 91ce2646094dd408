/*
 * Composite key made of two nullable values, compared by equals on both.
 */
package unnamed

class JoinedKey(
    val left: Any?,
    val right: Any?
) {
    /**
     * Enums hash by ordinal, which stays the same across runs, unlike the identity-based enum
     * hashCode; null hashes to 0.
     */
    private fun Any?.hashOf() = when (this) {
        is Enum<*> -> ordinal
        else -> this?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashOf()
        result = 31 * result + right.hashOf()
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
