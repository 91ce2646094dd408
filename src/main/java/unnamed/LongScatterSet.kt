/*
 * Holds the read side of an open-addressing hash set of primitive Long values. The elements array
 * holds the slots, controlBytes packs one metadata byte per slot with eight per Long, and mask
 * wraps slot indices. contains hashes the key and splits the hash into a 7-bit tag and a start
 * slot, then scans eight control bytes at a time for that tag. joinToString, equals and hashCode
 * walk controlBytes word by word and visit each slot whose byte is below 128.
 */
package unnamed

abstract class LongScatterSet private constructor() {
    @JvmField
    var elements: LongArray = EmptyArray

    @JvmField
    var size: Int = 0

    @JvmField
    var controlBytes: LongArray = ScatterMetadata.EmptyGroup

    @JvmField
    var mask: Int = 0

    operator fun contains(element: Long): Boolean {
        // A multiply and a shift-xor scramble the Long hash so that nearby keys spread out. The
        // low 7 bits become the tag kept in control bytes, and the remaining bits pick the first
        // slot.
        val hash = element.hashCode() * -862048943
        val h = hash xor (hash shl 16)

        val h2 = h and 0x7F
        var index = (h ushr 7) and mask
        var probeDistance = 0

        while (true) {
            // Reads the 8 control bytes of the group that starts at index, even across a word boundary
            val ctrl = (controlBytes[index shr 3] ushr ((index and 7) shl 3)).let {
                // When index is not a multiple of 8, the next word's low bytes fill the top of the
                // group. The last term is all ones only for a nonzero offset, because a JVM shift
                // by 64 would leave the word unshifted instead of clearing it. This read needs a
                // word past the one holding index.
                it or (controlBytes[(index shr 3) + 1] shl (64 - ((index and 7) shl 3)) and (-((index and 7) shl 3).toLong() shr 63))
            }

            // Bytes equal to the tag become zero; for example, tag 0x2A against control byte 0x2A
            // gives 0x00.
            val match = ctrl xor (h2 * 0x0101010101010101L)

            run {
                // Sets the top bit of each zero byte. A borrow can also flag the byte above a real
                // match, and the element comparison below rejects it.
                var bits = (match - 0x0101010101010101L) and (match.inv() and -0x7f7f7f7f7f7f7f80L)
                while (bits != 0L) {
                    // Trailing zeros divided by 8 gives the byte position in the group; for
                    // example, 23 trailing zeros means byte 2, which is slot index + 2.
                    val i = ((java.lang.Long.numberOfTrailingZeros(bits) shr 3) + index) and mask
                    if (elements[i] == element)
                        return true

                    bits = bits and (bits - 1L)
                }
            }

            // An empty slot in this group ends the probe sequence
            if (ctrl and (ctrl.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L)
                // A byte counts as empty when its top bit is set and bit 1 is clear, so a byte
                // such as 0xFE does not end the search.
                return false

            // The probe distance grows by 8 each round, so groups start at index, then 8 further
            // on, then 16 more, then 24 more, each wrapped by mask.
            probeDistance += 8
            index = (index + probeDistance) and mask
        }
    }

    val capacity: Int
        get() = mask

    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
    ): String {
        val buf = StringBuilder()
        buf.append(prefix)
        val values = elements
        val control = controlBytes
        val lastIndex = control.size - 2
        var index = 0
        var counter = 0
        if (lastIndex >= 0) {
            while (true) {
                val slice = control[index]
                // Skips a word when every byte has its top bit set and bit 0 clear, since such a
                // word holds no full slot.
                if ((slice and (slice.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotOffset = (index shl 3)
                    // Gives 8 for every word before lastIndex and 7 for lastIndex itself, because
                    // (index - lastIndex).inv() is negative only at lastIndex. For example, with 3
                    // control words lastIndex is 1, so slots 0 to 14 are visited.
                    val iterations = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until iterations) {
                        // A control byte below 128 marks a full slot.
                        if ((slice ushr (i shl 3)) and 0xFF < 128) {
                            val element = values[slotOffset + i]
                            // The check comes before appending, so limit 2 with three elements
                            // gives "1, 2..." and the default limit of -1 never truncates.
                            if (counter == limit) {
                                buf.append(truncated)
                                return buf.toString()
                            }
                            if (counter != 0)
                                buf.append(separator)
                            buf.append(element)
                            counter++
                        }
                    }
                    if (iterations != 8) {
                        break
                    }
                }

                if (index == lastIndex) {
                    break
                }

                index++
            }
        }

        buf.append(postfix)

        return buf.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongScatterSet) {
            return false
        }
        val longSet = other
        // Sets hold no duplicates, so with equal sizes, finding every element of this in other
        // shows that both hold the same values.
        if (longSet.size != size) return false

        val values = elements
        val control = controlBytes
        val lastIndex = control.size - 2
        var index = 0
        if (lastIndex >= 0) {
            while (true) {
                val slice = control[index]
                if ((slice and (slice.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotOffset = (index shl 3)
                    val iterations = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until iterations) {
                        if ((slice ushr (i shl 3)) and 0xFF < 128) {
                            val element = values[slotOffset + i]
                            if (!longSet.contains(element))
                                return false
                        }
                    }
                    if (iterations != 8) {
                        break
                    }
                }

                if (index == lastIndex) {
                    break
                }

                index++
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        val values = elements
        val control = controlBytes
        val lastIndex = control.size - 2
        var index = 0
        if (lastIndex >= 0) {
            while (true) {
                val slice = control[index]
                if ((slice and (slice.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotOffset = (index shl 3)
                    val iterations = 8 - ((index - lastIndex).inv() ushr 31)
                    for (i in 0 until iterations) {
                        if ((slice ushr (i shl 3)) and 0xFF < 128) {
                            val element = values[slotOffset + i]
                            // Summing makes the result independent of slot order, so equal sets
                            // with different layouts hash alike; Int overflow simply wraps.
                            result += element.hashCode()
                        }
                    }
                    if (iterations != 8) {
                        break
                    }
                }

                if (index == lastIndex) {
                    break
                }

                index++
            }
        }

        return result
    }

    override fun toString(): String {
        // Produces text such as [3, 7], listed in slot order rather than sorted.
        return joinToString(prefix = "[", postfix = "]")
    }
}
