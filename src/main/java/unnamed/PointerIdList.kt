/*
 * Keeps a set of pointer ids in insertion order in a growable long array. Membership is found by
 * linear search, and a removal shifts the later ids left so the order holds. count marks the live
 * leading slots; slots past it hold stale ids and are ignored.
 */
package unnamed

import kotlin.math.max

class PointerIdList {
    private var ids = LongArray(2)
    private var count: Int = 0

    fun size(): Int {
        return count
    }

    fun isEmpty(): Boolean {
        return count == 0
    }

    fun add(pointerId: Long): Boolean {
        // A duplicate id is rejected, and the call returns false.
        if (!contains(pointerId)) {
            insertAt(count, pointerId)
            return true
        }
        return false
    }

    fun addPointer(pointerId: Long): Boolean {
        return add(pointerId)
    }

    fun contains(pointerIdValue: Long): Boolean {
        var i = 0
        while (i < count) {
            if (ids[i] == pointerIdValue) {
                return true
            }
            i++
        }
        return false
    }

    fun remove(pointerId: Long): Boolean {
        for (i in 0 until count) {
            val current = getPointerId(i).value
            if (pointerId == current) {
                removeAt(i)
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int): Boolean {
        // Only the upper bound is checked; for example, removing index 1 from [5, 7, 9] shifts 9
        // left, which leaves [5, 9].
        if (index < count) {
            val last = count - 1
            var i = index
            while (i < last) {
                ids[i] = ids[i + 1]
                i++
            }
            count--
            return true
        }
        return false
    }

    fun removePointer(pointerId: Long): Boolean {
        return remove(pointerId)
    }

    fun getPointerId(index: Int): PointerId {
        return PointerId(ids[index])
    }

    fun clear() {
        // Only the count is reset; the capacity and the stale values stay.
        count = 0
    }

    fun insertAt(index: Int, pointerId: Long) {
        if (index >= ids.size) {
            // The array grows to index + 1 or to twice its size, whichever is larger; inserting at
            // index 2 with capacity 2 grows it to 4.
            ids = ids.copyOf(max(index + 1, ids.size * 2))
        }
        // This overwrites any value at the index, with no shift, and count grows only when the
        // write lands at or past the end.
        ids[index] = pointerId
        if (index >= count) {
            count = index + 1
        }
    }
}
