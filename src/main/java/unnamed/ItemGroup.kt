/*
 * The base for groups of resource items. Equality and hash depend only on the exact class and the
 * id, never on the items.
 */
package unnamed

abstract class ItemGroup protected constructor(
    val id: String,
    val items: Set<ResourceItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val group = other as ItemGroup?
        return id == group!!.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
