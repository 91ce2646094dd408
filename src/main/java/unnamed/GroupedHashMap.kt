/*
 * Maps Int keys to values in keys and values arrays indexed by slot, with one control byte per
 * slot packed eight to a Long in control. A byte below 128 holds the 7-bit hash tag of a stored
 * key, 128 marks an empty slot, 254 a deleted one, and 255 the byte after the last slot. Lookups
 * and inserts scan 8-byte groups along one probe path. Inserts spend growthLeft, and when it runs
 * out the table either rehashes in place or resizes. capacity, size, keys, values and control come
 * from IntKeyMap, and capacity also serves as the index mask.
 */
package unnamed

import kotlin.math.max

/**
 * Хеш-таблица с ключами Int и открытой адресацией.
 * Для каждого слота хранится байт метаданных в массиве control, слоты проверяются группами по 8.
 */
class GroupedHashMap<V>(initialCapacity: Int = 6) : IntKeyMap<V>() {

    /**
     * Counts the inserts still allowed before a rehash or resize. Filling an empty (128) slot
     * spends one, reusing a deleted (254) slot spends none, and removeAt never gives one back.
     */
    private var growthLeft = 0

    init {
        if (initialCapacity < 0) {
            throw IllegalArgumentException("Capacity must be a positive value.")
        }
        allocate(HashTables.capacityForSize(initialCapacity))
    }

    private fun findOrInsertSlot(key: Int): Int {
        // Int.hashCode() is the key itself, so the multiply and shift spread its bits. hash1, the
        // high 25 bits, picks the first probe slot. hash2, the low 7 bits, is the tag stored in
        // the control byte; it is always below 128, so the slot reads as full.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val hash1 = spread ushr 7
        val hash2 = (spread and 0x7f).toLong()
        val mask = capacity
        var offset = hash1 and mask
        var probeDistance = 0

        while (true) {
            val localControl = control
            val group = offset shr 3
            val shift = (offset and 7) shl 3
            // Reads the eight control bytes starting at offset, which may straddle two words. When
            // shift is 0, the term (-shift shr 63) is 0 and drops the upper word, because shl 64
            // on a JVM Long shifts by 0.
            val controlByteGroup =
                ((localControl[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (localControl[group] ushr shift)
            val controlGroup = controlByteGroup xor (hash2 * 72340172838076673L)
            // match flags each byte of the group whose tag may equal hash2. Every candidate is
            // confirmed against keys, so a spurious hit costs only one comparison.
            var match = controlGroup.inv() and (controlGroup - 72340172838076673L) and -9187201950435737472L

            while (match != 0L) {
                // The byte position inside the group is the trailing-zero count divided by 8,
                // added to offset and wrapped by mask.
                val n = ((match.countTrailingZeroBits() shr 3) + offset) and mask
                if (keys[n] == key) {
                    return n
                }
                match = match and (match - 1L)
            }

            // This is nonzero only when the group holds an empty (128) byte. Deleted (254) and
            // full bytes keep the probe going, because a key stored while that slot was occupied
            // may lie further along the path.
            val isEmptyGroup = (controlByteGroup.inv() shl 6) and controlByteGroup and -9187201950435737472L
            if (isEmptyGroup != 0L) {
                break
            }

            // The step grows by 8 each round (8, 16, 24, …), so successive groups are visited at
            // growing distances, wrapped by mask.
            probeDistance += 8
            offset = (offset + probeDistance) and mask
        }

        // The key is absent here. The new slot is the first empty or deleted one on the same probe
        // path, so later lookups will reach it.
        var index = findEmptySlot(hash1)

        // Reusing a deleted (254) slot adds no load, so only a fill of an empty slot with no
        // growth left triggers rehashOrResize. The slot is searched again afterwards because the
        // layout has changed.
        if (growthLeft == 0 && ((control[index shr 3] shr ((index and 7) shl 3)) and 255L) != 254L) {
            rehashOrResize()
            index = findEmptySlot(hash1)
        }

        size++
        val localControl = control
        val group = index shr 3
        val oldWord = localControl[group]
        val shift = (index and 7) shl 3
        growthLeft -= if (((oldWord shr shift) and 255L) == 128L) 1 else 0

        val cap = capacity
        val slot = ((255L shl shift).inv() and oldWord) or (hash2 shl shift)
        localControl[group] = slot
        // Copies the updated word to its clone past the last slot when index lies in the first
        // group. For example, capacity 15 and index 3 give ((3 - 7) and 15) + 7 = 19, which is
        // word 2; index 10 gives 10, word 1, the word just written.
        localControl[(((index - 7) and cap) + (cap and 7)) shr 3] = slot

        return index
    }

    /**
     * Returns whatever values held at the slot beforehand, which is the previous value when the
     * key was already present. The key is stored again even when it matched.
     */
    fun put(key: Int, value: V): V? {
        val index = findOrInsertSlot(key)
        val localValues = values
        val oldValue = localValues[index]
        keys[index] = key
        localValues[index] = value
        @Suppress("UNCHECKED_CAST")
        return oldValue as V?
    }

    /**
     * Возвращает значение по ключу, либо null, если ключа нет.
     */
    fun get(key: Int): V? {
        // Follows the same probe path as findOrInsertSlot but never inserts. A null result means
        // either no entry or an entry whose value is null.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val hash2 = (spread and 0x7f).toLong()
        val mask = capacity
        var offset = (spread ushr 7) and mask
        var probeDistance = 0

        while (true) {
            val localControl = control
            val group = offset shr 3
            val shift = (offset and 7) shl 3
            val controlByteGroup =
                ((localControl[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (localControl[group] ushr shift)
            val controlGroup = (hash2 * 72340172838076673L) xor controlByteGroup
            var match = controlGroup.inv() and (controlGroup - 72340172838076673L) and -9187201950435737472L

            var index = -1
            while (match != 0L) {
                val n = ((match.countTrailingZeroBits() shr 3) + offset) and mask
                if (keys[n] == key) {
                    index = n
                    break
                }
                match = match and (match - 1L)
            }

            if (index >= 0) {
                @Suppress("UNCHECKED_CAST")
                return values[index] as V?
            }

            val isEmptyGroup = controlByteGroup and (controlByteGroup.inv() shl 6) and -9187201950435737472L
            if (isEmptyGroup != 0L) {
                break
            }

            probeDistance += 8
            offset = (offset + probeDistance) and mask
        }
        return null
    }

    /**
     * Takes a slot index, not a key, and assumes the slot is occupied. The byte becomes deleted
     * (254) rather than empty, so probes for other keys pass through it. keys[index] is left as it
     * is, and growthLeft is not restored.
     */
    fun removeAt(index: Int): V? {
        size--
        val localControl = control
        val cap = capacity
        val shift = (index and 7) shl 3
        val slot = (localControl[index shr 3] and (255L shl shift).inv()) or (254L shl shift)
        localControl[index shr 3] = slot
        localControl[(((index - 7) and cap) + (cap and 7)) shr 3] = slot
        val localValues = values
        val oldValue = localValues[index]
        localValues[index] = null

        @Suppress("UNCHECKED_CAST")
        return oldValue as V?
    }

    private fun allocate(initialCapacity: Int) {
        // Any positive request becomes at least 7 slots; 0 leaves a table with no slots that uses
        // the shared empty group.
        capacity = if (initialCapacity > 0) max(7, HashTables.normalizeCapacity(initialCapacity)) else 0
        allocateControl(capacity)
        keys = IntArray(capacity)
        values = arrayOfNulls<Any?>(capacity)
    }

    private fun allocateControl(capacity: Int) {
        control = if (capacity == 0) {
            ScatterMetadata.EmptyGroup
        } else {
            // The word count covers the slots, the byte at index capacity and a tail group. For
            // example, capacity 7 gives ((7 + 15) and 7.inv()) shr 3 = 2 words, 16 bytes, and byte
            // 7 is then set to 255.
            LongArray(((capacity + 15) and 7.inv()) shr 3).apply { fill(-9187201950435737472L) }
        }
        val localControl = control
        val bits = 255L shl ((capacity and 7) shl 3)
        localControl[capacity shr 3] = (localControl[capacity shr 3] and bits.inv()) or bits
        updateGrowthLeft()
    }

    private fun updateGrowthLeft() {
        growthLeft = HashTables.maxSizeForCapacity(totalCapacity()) - size
    }

    fun insert(key: Int, value: V) {
        val n = findOrInsertSlot(key)
        keys[n] = key
        values[n] = value
    }

    /**
     * Walks the same probe path as lookups and returns the first empty (128) or deleted (254)
     * slot; the 255 byte is never chosen. It keeps probing until it finds one, so callers rely on
     * growthLeft to keep a free slot available.
     */
    private fun findEmptySlot(hash1: Int): Int {
        val mask = capacity
        var i = 0
        var index = hash1 and mask
        while (true) {
            val localControl = control
            val group = index shr 3
            val shift = (index and 7) shl 3
            val controlByteGroup =
                ((localControl[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (localControl[group] ushr shift)
            val isEmptyGroup = controlByteGroup and (controlByteGroup.inv() shl 7) and -9187201950435737472L

            if (isEmptyGroup != 0L) {
                return (index + (isEmptyGroup.countTrailingZeroBits() shr 3)) and mask
            }
            i += 8
            index = (index + i) and mask
        }
    }

    private fun rehashOrResize() {
        // Rehashes in place when live entries fill at most 25/32 of the slots. With capacity 15,
        // size 11 gives 352 ≤ 375 and rehashes, while size 12 gives 384 > 375 and resizes. Tables
        // of 8 slots or fewer always resize.
        if (capacity > 8 && size.toULong() * 32UL <= capacity.toULong() * 25UL) {
            rehash()
        } else {
            resize(HashTables.nextCapacity(capacity))
        }
    }

    /**
     * Перераскладывает элементы на месте, не меняя ёмкость таблицы.
     */
    private fun rehash() {
        val localControl = control
        val localCapacity = capacity
        val localKeys = keys
        val localValues = values

        HashTables.prepareForRehash(localControl, localCapacity)

        // Holds a free slot used as swap space when an entry must move into an occupied target; it
        // stays -1 until one is seen or looked up.
        var deletedIndex = -1

        var i = 0
        while (i != localCapacity) {
            val group = i shr 3
            val shift = (i and 7) shl 3
            val value = (localControl[group] shr shift) and 255L

            if (value == 128L) {
                /** Свободный слот запоминаем для обменов */
                deletedIndex = i
                i++
                continue
            }

            // At this point a 254 byte marks an entry not yet placed. It is moved only if its new
            // slot falls in a different probe group than i, where groups are counted from
            // probeStart along the probe path.
            if (value == 254L) {
                val hash = localKeys[i].hashCode() * -862048943
                val spread = hash xor (hash shl 16)
                val hash1 = spread ushr 7
                val hash2 = (spread and 0x7f).toLong()
                val mask = localCapacity
                val index = findEmptySlot(hash1)
                val probeStart = hash1 and mask

                // ((x - probeStart) and mask) / 8 gives the group number along the probe path.
                // Equal numbers mean the entry is already reachable where it sits.
                if ((((index - probeStart) and mask) / 8) != (((i - probeStart) and mask) / 8)) {
                    val targetGroup = index shr 3
                    val targetWord = localControl[targetGroup]
                    val targetShift = (index and 7) shl 3
                    if (((targetWord shr targetShift) and 255L) == 128L) {
                        /** Целевой слот пуст: переносим элемент туда, слот i освобождается */
                        localControl[targetGroup] =
                            (targetWord and (255L shl targetShift).inv()) or (hash2 shl targetShift)
                        localControl[group] =
                            (localControl[group] and (255L shl shift).inv()) or (128L shl shift)

                        localKeys[index] = localKeys[i]
                        localKeys[i] = 0
                        localValues[index] = localValues[i]
                        localValues[i] = null

                        deletedIndex = i
                    } else {
                        /** Целевой слот занят: меняем элементы местами и обрабатываем слот i заново */
                        localControl[targetGroup] =
                            (hash2 shl targetShift) or (targetWord and (255L shl targetShift).inv())

                        if (deletedIndex == -1) {
                            deletedIndex = HashTables.findFirstNonFullAndNonDeleted(localControl, i + 1, localCapacity)
                        }

                        localKeys[deletedIndex] = localKeys[index]
                        localKeys[index] = localKeys[i]
                        localKeys[i] = localKeys[deletedIndex]

                        localValues[deletedIndex] = localValues[index]
                        localValues[index] = localValues[i]
                        localValues[i] = localValues[deletedIndex]
                        // Cancels the i++ below, so the entry just swapped into slot i is
                        // processed next.
                        i--
                    }
                    /** Последнее слово повторяет начало первой группы */
                    localControl[localControl.lastIndex] =
                        (localControl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                    i++
                    continue
                }

                /** Элемент остаётся в своей группе проб, восстанавливаем его метку */
                localControl[group] =
                    (hash2 shl shift) or ((255L shl shift).inv() and localControl[group])
                localControl[localControl.lastIndex] =
                    (localControl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            }

            i++
        }
        // Recomputing from size reclaims the growth budget that deleted slots had used.
        updateGrowthLeft()
    }

    private fun resize(newCapacity: Int) {
        val oldControl = control
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity
        // allocate replaces control, keys and values and sets growthLeft from the unchanged size,
        // so the loop below reinserts without touching size or growthLeft.
        allocate(newCapacity)
        val newControl = control
        val newKeys = keys
        val newValues = values
        val mask = capacity
        for (i in 0 until oldCapacity) {
            // Only full slots (tag below 128) are copied, and deleted and empty ones are dropped.
            // findEmptySlot reads the new control here, and no key comparison is needed because
            // the old keys are distinct.
            if (((oldControl[i shr 3] shr ((i and 7) shl 3)) and 255L) < 128L) {
                val key = oldKeys[i]
                val hash = key.hashCode() * -862048943
                val spread = hash xor (hash shl 16)
                val index = findEmptySlot(spread ushr 7)
                val group = index shr 3
                val shift = (index and 7) shl 3
                val slot = (newControl[group] and (255L shl shift).inv()) or ((spread and 0x7f).toLong() shl shift)
                newControl[group] = slot
                newControl[(((index - 7) and mask) + (mask and 7)) shr 3] = slot
                newKeys[index] = key
                newValues[index] = oldValues[i]
            }
        }
    }

    fun clear() {
        // Keeps the current capacity and arrays. Control bytes are reset and the byte at index
        // capacity is rewritten, and values are nulled, but keys are left as they are. The shared
        // empty group of a zero-capacity table is not written.
        size = 0
        if (control !== ScatterMetadata.EmptyGroup) {
            control.fill(-9187201950435737472L)
            val bits = 255L shl ((capacity and 7) shl 3)
            control[capacity shr 3] =
                (control[capacity shr 3] and bits.inv()) or bits
        }
        values.fill(null, 0, capacity)
        updateGrowthLeft()
    }

}
