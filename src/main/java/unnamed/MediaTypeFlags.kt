/*
 * Tests bits in a request type and builds an OR clause over media_type values from them.
 */
package unnamed

internal object MediaTypeFlags {

    private fun hasFlag(type: Int, targetType: Int): Boolean {
        return (type and targetType) == targetType
    }

    private fun mediaTypeClause(i: Int) = "media_type = $i"

    fun hasTypeBit4(type: Int) = hasFlag(type, 4)

    fun hasTypeBit1(type: Int) = hasFlag(type, 1)

    fun hasTypeBit2(type: Int) = hasFlag(type, 2)

    /**
     * Bits map to values out of order: bit 1 gives 1, bit 4 gives 2, bit 2 gives 3. For example,
     * requestType 5 gives "( media_type = 1 OR media_type = 2 )".
     */
    fun describeRequestType(requestType: Int): String {
        val list = ArrayList<Int>()

        if (hasTypeBit1(requestType)) {
            list.add(1)
        }

        if (hasTypeBit4(requestType)) {
            list.add(2)
        }

        if (hasTypeBit2(requestType)) {
            list.add(3)
        }

        return "( " + list.joinToString(" OR ") { mediaTypeClause(it) } + " )"
    }
}
