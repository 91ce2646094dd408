/*
 * Walks the keys of a map as paired element indices. Indices 2k and 2k+1 both name key k: the even
 * index passes the tag to ri2.c, and the odd index reads that key's value from the map.
 */
package unnamed

// Decodes a map object as an alternating sequence of keys and values.
internal class Pj2(json: Sh2, private val value: Zi2) : Lj2(json, value) {
    private val keys = z0().keys.toList()
    private val size: Int = keys.size * 2
    private var currentIndex = -1

    override fun z0(): Zi2 {
        return value
    }

    override fun f0(descriptor: Dp4, index: Int): String {
        return keys[index / 2]
    }

    override fun l0(tag: String): pi2 {
        return if (currentIndex % 2 == 0) ri2.c(tag) else z0().getValue(tag)
    }

    /**
     * For keys [a, b], size is 4, so q returns 0, 1, 2 and 3, and then -1.
     */
    override fun q(descriptor: Dp4): Int {
        val next = currentIndex
        if (next < size - 1) {
            currentIndex = next + 1
            return currentIndex
        }
        return -1
    }

    override fun b(descriptor: Dp4) {
    }
}
