package unnamed

/**
 * Control bytes of the open-addressing sets: one byte a slot, eight to a word, the first slot in
 * the lowest byte. A byte below 128 marks a full slot; 0x80 an empty one; 0xFF the sentinel
 * after the last slot.
 */
object ScatterMetadata {
    /**
     * The control words of a set with no slots: the sentinel and then empty bytes, and a second
     * word of sentinels for the reads that run past the first.
     */
    @JvmField
    val EmptyGroup = longArrayOf(
        -0x7f7f7f7f7f7f7f01L, // 0x80808080808080FF
        -1L
    )
}
