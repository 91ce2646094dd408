/*
 * Reads and writes node records stored five Ints per address in a flat IntArray, and
 * binary-searches sorted lists of gap anchors. Each accessor finds its slot as address *
 * FIELDS_PER_NODE plus a field offset. Flag setters change one bit of the info word and keep the
 * rest, while writeNodeFields overwrites a whole record. The index helpers add the data anchor to
 * a count of flag bits, which orders a node's entries as node, data key, data, then the remaining
 * slots. The file-level suppression lets this code use Compose runtime internals such as GapAnchor
 * and runtimeCheck.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.runtimeCheck
import java.util.ArrayList

/**
 * Static helper functions for reading and writing entries in a flat node array.
 *
 * Each node occupies [FIELDS_PER_NODE] consecutive `Int` slots:
 * - Field 0 ([KEY_FIELD]):         Key.
 * - Field 1 ([INFO_FIELD]):        Packed bitfield — a 26-bit size and boolean flags.
 * - Field 2 ([PARENT_FIELD]):      Parent anchor.
 * - Field 3 ([AUX_INDEX_FIELD]):   Auxiliary value, reset to 0 when the node is written.
 * - Field 4 ([DATA_ANCHOR_FIELD]): Anchor where this node's data begins.
 */
internal object TreeNodeArrays {
    private const val FIELDS_PER_NODE: Int = 5

    private const val KEY_FIELD: Int = 0

    private const val INFO_FIELD: Int = 1

    private const val PARENT_FIELD: Int = 2

    private const val AUX_INDEX_FIELD: Int = 3

    private const val DATA_ANCHOR_FIELD: Int = 4

    /**
     * The low 26 bits of the info word hold the size. Each flag below is the next single bit, from
     * 26 up to 30.
     */
    private const val SIZE_BITS: Int = 67108863

    private const val HAS_DIRTY_FLAG: Int = 67108864

    private const val HAS_LINK_FLAG: Int = 134217728

    private const val HAS_DATA_FLAG: Int = 268435456

    private const val HAS_DATA_KEY_FLAG: Int = 536870912

    private const val IS_NODE_FLAG: Int = 1073741824

    fun getParentAnchor(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + PARENT_FIELD]
    }

    fun setLinkedImpl(array: IntArray, address: Int, value: Boolean) {
        // Sets or clears only bit 27, so the size and the other flags in the same word are kept.
        val flagsIndex: Int = address * FIELDS_PER_NODE + INFO_FIELD
        array[flagsIndex] =
            (if (value) array[flagsIndex] or HAS_LINK_FLAG else array[flagsIndex] and HAS_LINK_FLAG.inv())
    }

    fun writeNodeFields(
        array: IntArray,
        address: Int,
        key: Int,
        isNode: Boolean,
        hasDataKey: Boolean,
        hasData: Boolean,
        parentAnchor: Int,
        dataAnchor: Int,
    ) {
        // The info word starts with only these three flags. The size becomes zero and the dirty
        // and link bits are cleared, so any of that state has to be set again afterwards.
        val infoBits = (
            (if (isNode) IS_NODE_FLAG else 0) or
                (if (hasDataKey) HAS_DATA_KEY_FLAG else 0) or
                (if (hasData) HAS_DATA_FLAG else 0)
            )
        // The index is taken at the key field, so offsets +1 to +4 reach the info, parent,
        // auxiliary and data anchor fields in that order.
        val flagsIndex: Int = address * FIELDS_PER_NODE + KEY_FIELD
        array[flagsIndex] = key
        array[flagsIndex + 1] = infoBits
        array[flagsIndex + 2] = parentAnchor
        array[flagsIndex + 3] = 0
        array[flagsIndex + 4] = dataAnchor
    }

    fun setDirty(array: IntArray, address: Int, value: Boolean) {
        val flagsIndex: Int = address * FIELDS_PER_NODE + INFO_FIELD
        array[flagsIndex] =
            (if (value) array[flagsIndex] or HAS_DIRTY_FLAG else array[flagsIndex] and HAS_DIRTY_FLAG.inv())
    }

    fun writeAuxValue(array: IntArray, address: Int, value: Int) {
        // A negative value fails the runtime check before anything is written.
        runtimeCheck(value >= 0)
        val auxIndex: Int = address * FIELDS_PER_NODE + AUX_INDEX_FIELD
        array[auxIndex] = value
    }

    fun writeDataAnchor(array: IntArray, address: Int, anchor: Int) {
        val dataAnchorIndex: Int = address * FIELDS_PER_NODE + DATA_ANCHOR_FIELD
        array[dataAnchorIndex] = anchor
    }

    fun writeSizeBits(array: IntArray, address: Int, value: Int): Unit {
        // The accepted range is 0 to 67108862, one below the mask. The old size bits are cleared
        // and the flag bits above them are kept.
        runtimeCheck(value >= 0 && value < SIZE_BITS)
        val flagsIndex: Int = address * FIELDS_PER_NODE + INFO_FIELD
        val existingBits: Int = array[flagsIndex] and SIZE_BITS.inv()
        array[flagsIndex] = existingBits or value
    }

    fun setParentAnchor(array: IntArray, address: Int, value: Int) {
        array[address * FIELDS_PER_NODE + PARENT_FIELD] = value
    }

    // Data anchor plus the slots taken by the flags above bit 28; the array size past the end.
    fun dataIndex(array: IntArray, address: Int): Int {
        val index: Int = address * FIELDS_PER_NODE
        return if (index >= array.size) {
            array.size
        } else {
            // shr 29 keeps bits 29 and 30, so the node and data key slots are skipped. Example:
            // anchor 10 with both flags set gives 12.
            array[index + DATA_ANCHOR_FIELD] + countOneBits(array[index + INFO_FIELD] shr 29)
        }
    }

    fun hasDirtyOrLink(array: IntArray, address: Int): Boolean {
        // Tests both bits with one mask and is true if either is set.
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and (HAS_DIRTY_FLAG or HAS_LINK_FLAG)) != 0
    }

    fun isDirty(array: IntArray, address: Int): Boolean {
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and HAS_DIRTY_FLAG) != 0
    }

    // Number of set bits in a three-bit value; anything outside 0..6 counts as 3.
    fun countOneBits(value: Int): Int {
        return when (value) {
            0 -> 0
            1, 2, 4 -> 1
            3, 5, 6 -> 2
            else -> 3
        }
    }

    fun dataAnchor(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + DATA_ANCHOR_FIELD]
    }

    fun findAnchor(anchors: ArrayList<GapAnchor>, index: Int, effectiveSize: Int): GapAnchor? {
        // Returns an anchor only on an exact effective-location match. An insertion-point result
        // gives null.
        val location: Int = searchAnchors(anchors, index, effectiveSize)
        return if (location >= 0) anchors[location] else null
    }

    fun infoBits(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + INFO_FIELD]
    }

    fun auxValue(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + AUX_INDEX_FIELD]
    }

    fun hasData(array: IntArray, address: Int): Boolean {
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and HAS_DATA_FLAG) != 0
    }

    fun isLinked(array: IntArray, address: Int): Boolean {
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and HAS_LINK_FLAG) != 0
    }

    fun hasDataKey(array: IntArray, address: Int): Boolean {
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and HAS_DATA_KEY_FLAG) != 0
    }

    fun isNode(array: IntArray, address: Int): Boolean {
        return (array[address * FIELDS_PER_NODE + INFO_FIELD] and IS_NODE_FLAG) != 0
    }

    fun key(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + KEY_FIELD]
    }

    // Index of the matching anchor, or the index where it would be inserted.
    fun anchorIndex(anchors: ArrayList<GapAnchor>, index: Int, effectiveSize: Int): Int {
        val location: Int = searchAnchors(anchors, index, effectiveSize)
        // Reverses the search's negative encoding. Example: -3 becomes insertion point 2.
        return if (location >= 0) location else -(location + 1)
    }

    fun sizeBits(array: IntArray, address: Int): Int {
        // Masks off the flag bits and returns only the 26-bit size.
        return array[address * FIELDS_PER_NODE + INFO_FIELD] and SIZE_BITS
    }

    fun readDataAnchor(array: IntArray, address: Int): Int {
        return array[address * FIELDS_PER_NODE + DATA_ANCHOR_FIELD]
    }

    fun dataKeyIndex(array: IntArray, address: Int): Int {
        val index: Int = address * FIELDS_PER_NODE
        // shr 30 keeps only the node flag, so the data key directly follows the node slot when one
        // exists. Example: anchor 10 gives 11 with the node flag and 10 without it.
        return array[index + DATA_ANCHOR_FIELD] + countOneBits(array[index + INFO_FIELD] shr 30)
    }

    // Binary search over anchor locations; negative locations are counted from the end.
    // Returns the found index, or -(insertion point + 1).
    fun searchAnchors(anchors: ArrayList<GapAnchor>, location: Int, effectiveSize: Int): Int {
        // The anchors must be sorted by effective location. If several share a location, whichever
        // one mid reaches first is returned.
        var high: Int = anchors.size - 1
        var low = 0
        while (low <= high) {
            val mid: Int = (low + high) ushr 1
            var anchorLocation: Int = anchors[mid].location
            // Example: with effectiveSize 100, a stored location of -5 compares as 95.
            if (anchorLocation < 0) {
                anchorLocation += effectiveSize
            }
            val comparison: Int = anchorLocation.compareTo(location)
            if (comparison < 0) {
                low = mid + 1
                continue
            }
            // This is reached only when the value is not less, so it means equality.
            if (comparison <= 0) {
                return mid
            }
            high = mid - 1
        }
        // An empty list gives -1, meaning insert at position 0.
        return -(low + 1)
    }

    fun slotsStartIndex(array: IntArray, address: Int): Int {
        val index: Int = address * FIELDS_PER_NODE
        // shr 28 counts the node, data key and data flags, so the slots start after all three.
        // Example: anchor 10 gives 13 with all three flags and 11 with only the data flag.
        return array[index + DATA_ANCHOR_FIELD] + countOneBits(array[index + INFO_FIELD] shr 28)
    }
}
