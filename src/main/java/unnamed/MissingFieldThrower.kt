/*
 * Builds the list of required fields that were not decoded and throws a MissingFieldException
 * carrying that list and the descriptor's serial name. Each mask bit stands for one element index.
 * A bit that is set in the golden mask but clear in the seen mask marks a missing field.
 */
package unnamed

import kotlinx.serialization.MissingFieldException

/**
 * Throws with the names of all fields whose bits are set in the golden masks but not in the seen masks.
 */
fun throwMissingFieldsByMask(
    seenArray: IntArray,
    goldenMaskArray: IntArray,
    descriptor: SerialDescriptorLike
): Nothing {
    val list = mutableListOf<String>()

    for (arrayIndex in goldenMaskArray.indices) {
        val goldenMask = goldenMaskArray[arrayIndex]
        // Example: golden 0b101 and seen 0b001 give 0b100, so element 2 is reported, plus 32 for
        // each earlier array slot.
        var missingMask = goldenMask and seenArray[arrayIndex].inv()

        if (missingMask != 0) {
            repeat(32) { bitOffset ->
                if (missingMask and 0x1 != 0) {
                    list.add(descriptor.getElementName((arrayIndex * 32) + bitOffset))
                }
                // ushr shifts in zeros, so the sign bit is tested once and is not copied into
                // lower positions.
                missingMask = missingMask ushr 1
            }
        }
    }

    throw MissingFieldException(list, descriptor.serialName)
}

fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptorLike): Nothing {
    val list = mutableListOf<String>()
    // Single-int form, covering element indices 0 to 31 only.
    var missingMask = goldenMask and seen.inv()
    repeat(32) { index ->
        if (missingMask and 0x1 != 0) {
            val name = descriptor.getElementName(index)
            list.add(name)
        }
        missingMask = missingMask ushr 1
    }
    throw MissingFieldException(list, descriptor.serialName)
}
