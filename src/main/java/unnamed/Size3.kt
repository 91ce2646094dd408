/*
 * An immutable width and height pair of SizeResolved values with value equality. Auto uses Auto
 * for both dimensions.
 */
package unnamed

class Size3(
    val width: SizeResolved,
    val height: SizeResolved
) {
    companion object {
        val Auto = Size3(SizeResolved.Auto, SizeResolved.Auto)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size3) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Multiplying by 31 combines the two hashes so that swapping width and height usually
        // gives a different hash.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
