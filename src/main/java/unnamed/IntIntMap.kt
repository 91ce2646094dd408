/*
 * Keeps Int-to-Int pairs in one open-addressing table that probes eight slots at a time. Each
 * slot's control byte sits in a LongArray of packed bytes, while keys and values live in parallel
 * IntArrays at the same index. put goes through findOrInsertSlot, which first looks for the key.
 * On a miss it claims a slot with findEmptySlot and may call rehashIfNeeded once the growth budget
 * is used up. That step either cleans deleted slots in place or resizes into a larger table.
 * growthLeft, size and the end-of-table byte must stay consistent through clear, allocate and
 * resize.
 */
package unnamed

import unnamed.ScatterMetadata.EmptyGroup

/**
 * Open-addressing map from [Int] keys to [Int] values.
 *
 * Every slot has one control byte in [controlBytes]: 0x80 marks an empty slot, 0xFE a deleted one,
 * 0xFF the end of the table, and a value below 0x80 holds the low 7 bits of the key's hash.
 */
class IntIntMap(initialCapacity: Int = 6) : HashMapBase() {
    /**
     * Number of empty slots that may still be claimed before a rehash; reusing a deleted slot does
     * not lower it.
     */
    private var growthLeft = 0

    /**
     * A negative capacity is rejected; 0 passes, and capacityForSize turns the wanted entry count
     * into a slot count.
     */
    init {
        if (initialCapacity < 0) {
            throw IllegalArgumentException("Capacity must be a positive value.")
        }
        allocate(HashTables.capacityForSize(initialCapacity))
    }

    private fun rehashIfNeeded() {
        // Worked example: with _capacity 15, 15 * 25 = 375, so sizes up to 11 (11 * 32 = 352)
        // clean in place, while size 12 (384) grows the table; a table of 8 or fewer slots always
        // grows.
        if (_capacity > 8 && size.toULong() * 32UL <= _capacity.toULong() * 25UL) {
            // At most 25/32 of the slots are in use: reclaim the deleted slots in place instead of growing.
            convertTombstones()
        } else {
            resize(HashTables.nextCapacity(_capacity))
        }
    }

    /**
     * After prepareForRehash, the loop treats 0x80 bytes as free and 0xFE bytes as entries still
     * to be placed, so each such entry is rehashed in turn.
     */
    private fun convertTombstones() {
        val control = controlBytes
        val capacity = _capacity
        val keys = keys
        val values = values

        HashTables.prepareForRehash(control, capacity)

        var swapSlot = -1

        var i = 0
        while (i != capacity) {
            val groupIndex = i shr 3
            val group = control[groupIndex]
            val shift = (i and 7) shl 3
            val status = (group shr shift) and 0xFFL

            if (status == 0x80L) {
                // An empty slot can take an entry that has to move
                swapSlot = i
                i++
                continue
            }

            if (status == 0xFEL) {
                // Same hash as findOrInsertSlot: hash1 picks the start of the probe, and the low 7
                // bits become the control byte.
                val hashCode = keys[i].hashCode() * -862048943
                val hash = hashCode xor (hashCode shl 16)
                val hash1 = hash ushr 7

                val targetSlot = findEmptySlot(hash1)
                val probe = hash1 and capacity

                // The entry only moves when it would land in another probe group
                if ((((targetSlot - probe) and capacity) / 8) != (((i - probe) and capacity) / 8)) {
                    val targetIndex = targetSlot shr 3
                    val targetGroup = control[targetIndex]
                    val targetShift = (targetSlot and 7) shl 3
                    // The target is free, so the entry moves there and its old slot becomes free
                    // and is remembered as swapSlot.
                    if (((targetGroup shr targetShift) and 0xFFL) == 0x80L) {
                        control[targetIndex] = (targetGroup and (0xFFL shl targetShift).inv()) or
                            ((hash and 0x7F).toLong() shl targetShift)
                        control[groupIndex] = (control[groupIndex] and (0xFFL shl shift).inv()) or (0x80L shl shift)
                        keys[targetSlot] = keys[i]
                        keys[i] = 0
                        values[targetSlot] = values[i]
                        values[i] = 0

                        swapSlot = i
                    } else {
                        // The target still holds an unplaced entry, so the two entries trade
                        // places, using swapSlot as scratch space.
                        control[targetIndex] = ((hash and 0x7F).toLong() shl targetShift) or
                            (targetGroup and (0xFFL shl targetShift).inv())

                        if (swapSlot == -1) {
                            // With no free slot seen yet, a slot after i is looked up to act as
                            // the temporary for the three-way swap.
                            swapSlot = HashTables.findFirstNonFullAndNonDeleted(control, i + 1, capacity)
                        }
                        keys[swapSlot] = keys[targetSlot]
                        keys[targetSlot] = keys[i]
                        keys[i] = keys[swapSlot]
                        values[swapSlot] = values[targetSlot]
                        values[targetSlot] = values[i]
                        values[i] = values[swapSlot]
                        // The entry swapped into this slot is handled on the next pass
                        i--
                    }
                    // Mirror the first seven control bytes into the trailing word
                    control[control.lastIndex] = (control[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                    i++
                    continue
                }
                // The entry stays in its group, so its byte is rewritten to its hash bits and it
                // counts as placed.
                control[groupIndex] = ((hash and 0x7F).toLong() shl shift) or ((0xFFL shl shift).inv() and control[groupIndex])
                control[control.lastIndex] = (control[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
            }
            i++
        }

        // Only deleted slots were freed and size is unchanged, so the budget is recomputed from
        // size.
        updateGrowthLeft()
    }

    /**
     * Probes groups in the same order as findOrInsertSlot, with base offsets 0, 8, 24, 48 and so
     * on from the start slot, and returns the first free or deleted slot.
     */
    private fun findEmptySlot(hash1: Int): Int {
        val mask = _capacity
        var base = hash1 and mask
        var step = 0
        while (true) {
            val control = controlBytes
            val groupIndex = base shr 3
            val shift = (base and 7) shl 3
            // Reads eight bytes starting at any slot, across two words; the mask term is 0 when
            // shift is 0, which avoids adding the next word in full, because Long shl 64 shifts by
            // 0.
            val group = ((control[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (control[groupIndex] ushr shift)
            // High bit set for every empty or deleted byte of the group
            val available = group and (group.inv() shl 7) and -9187201950435737472L
            if (available != 0L) {
                return (base + (available.countTrailingZeroBits() shr 3)) and mask
            }
            step += 8
            base = (base + step) and mask
        }
    }

    fun put(key: Int, value: Int) {
        var slot = findOrInsertSlot(key)
        // A negative result is the bitwise inverse of a newly claimed slot, e.g. slot 5 comes back
        // as -6 and is turned back into 5.
        slot = if (slot >= 0) slot else slot.inv()
        keys[slot] = key
        values[slot] = value
    }

    /**
     * Returns the slot of an existing key, or the inverse of a newly claimed slot; size and the
     * control byte are already updated, but the key and value still have to be written by the
     * caller.
     */
    private fun findOrInsertSlot(key: Int): Int {
        // For key 0 the hash is 0, so the probe starts at slot 0 and looks for control byte 0.
        val hashCode = key.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val h1 = hash ushr 7
        val h2 = hash and 0x7F
        val mask = _capacity
        var base = h1 and mask
        var step = 0

        while (true) {
            val control = controlBytes
            val groupIndex = base shr 3
            val shift = (base and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (control[groupIndex] ushr shift)
            val h2Long = h2.toLong()
            // High bit set for every byte of the group that equals h2
            val diff = group xor (h2Long * 72340172838076673L)
            var matches = diff.inv() and (diff - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + base) and mask
                if (keys[index] == key) {
                    // The key already exists
                    return index
                }
                // Clears the lowest match so the next candidate slot is checked.
                matches = matches and (matches - 1L)
            }

            // An empty byte in the group ends the probe: the key is inserted
            if (((group.inv() shl 6) and group and -9187201950435737472L) != 0L) {
                var slotIndex = findEmptySlot(h1)

                // With no budget left, a free slot is only taken after rehashing, but a deleted
                // slot can be reused at once; the slot is searched again because rehashing moves
                // entries.
                if (growthLeft == 0 &&
                    ((controlBytes[slotIndex shr 3] shr ((slotIndex and 7) shl 3)) and 0xFFL) != 0xFEL
                ) {
                    rehashIfNeeded()
                    slotIndex = findEmptySlot(h1)
                }

                size++
                val newControl = controlBytes
                val slotGroupIndex = slotIndex shr 3
                val slotGroup = newControl[slotGroupIndex]
                val slotShift = (slotIndex and 7) shl 3
                if (((slotGroup shr slotShift) and 0xFFL) == 0x80L) growthLeft--
                val capacity = _capacity
                val updated = ((0xFFL shl slotShift).inv() and slotGroup) or (h2Long shl slotShift)
                newControl[slotGroupIndex] = updated
                newControl[(((slotIndex - 7) and capacity) + (capacity and 7)) shr 3] = updated
                return slotIndex.inv()
            }
            step += 8
            base = (base + step) and mask
        }
    }

    /**
     * Marks every slot empty again without shrinking the arrays; the shared empty table is left
     * untouched, and the keys and values keep their old contents behind empty control bytes.
     */
    fun clear() {
        size = 0
        val control = controlBytes
        if (control !== EmptyGroup) {
            control.fill(-9187201950435737472L)
            val capacity = _capacity
            val index = capacity shr 3
            // The end-of-table byte is restored because the fill above overwrote it.
            val sentinel = 0xFFL shl ((capacity and 7) shl 3)
            control[index] = (control[index] and sentinel.inv()) or sentinel
        }
        updateGrowthLeft()
    }

    /**
     * Every full slot of the old table (byte below 0x80) is placed again by hash. No key check is
     * needed because the keys are already unique. size does not change, so the growthLeft set in
     * allocate still holds.
     */
    private fun resize(newCapacity: Int) {
        val oldControlBytes = controlBytes
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = _capacity

        allocate(newCapacity)

        val control = controlBytes
        val keys = keys
        val values = values
        val capacity = _capacity

        for (i in 0 until oldCapacity) {
            if (((oldControlBytes[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 0x80L) {
                val key = oldKeys[i]
                val hashCode = key.hashCode() * -862048943
                val hash = hashCode xor (hashCode shl 16)
                val slotIndex = findEmptySlot(hash ushr 7)
                val groupIndex = slotIndex shr 3
                val shift = (slotIndex and 7) shl 3
                val updated = (control[groupIndex] and (0xFFL shl shift).inv()) or ((hash and 0x7F).toLong() shl shift)
                control[groupIndex] = updated
                control[(((slotIndex - 7) and capacity) + (capacity and 7)) shr 3] = updated
                keys[slotIndex] = key
                values[slotIndex] = oldValues[i]
            }
        }
    }

    private fun updateGrowthLeft() {
        growthLeft = HashTables.maxSizeForCapacity(capacity) - size
    }

    private fun initControlBytes(capacity: Int) {
        val control = if (capacity == 0) {
            EmptyGroup
        } else {
            // Worked example: capacity 7 gives (22 and ~7) / 8 = 2 words, i.e. 16 bytes: 7 slots,
            // the end byte and spare bytes for reading past the end.
            LongArray(((capacity + 15) and 7.inv()) shr 3).also {
                it.fill(-9187201950435737472L)
            }
        }
        controlBytes = control
        // Mark the end of the table with a 0xFF byte
        val index = capacity shr 3
        val sentinel = 0xFFL shl ((capacity and 7) shl 3)
        control[index] = (control[index] and sentinel.inv()) or sentinel
        updateGrowthLeft()
    }

    private fun allocate(capacity: Int) {
        // A positive request always gets at least 7 slots; 0 keeps the table empty.
        val newCapacity = if (capacity > 0) {
            maxOf(7, HashTables.normalizeCapacity(capacity))
        } else {
            0
        }
        _capacity = newCapacity
        initControlBytes(newCapacity)
        this.keys = IntArray(newCapacity)
        this.values = IntArray(newCapacity)
    }
}
