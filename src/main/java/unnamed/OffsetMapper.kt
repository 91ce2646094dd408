/*
 * Maps integer offsets in both directions, with plain and clamped variants.
 */
package unnamed

interface OffsetMapper {
    fun mapForward(offset: Int): Int
    fun mapBackward(offset: Int): Int
    fun mapForwardClamped(offset: Int): Int
    fun mapBackwardClamped(offset: Int): Int
}
