/*
 * Stores validated integer intervals in an ObjectBuffer and answers the smallest start and the
 * largest end across them. Intervals are added and removed individually. Both queries rescan the
 * whole buffer on every call and never cache a result.
 */
package unnamed

class IntervalSet {
    private val intervals: ObjectBuffer<Interval> = ObjectBuffer(arrayOfNulls<Interval>(16), 0)

    /**
     * Intervals must not be negative and must not be reversed, but a zero-length interval such as
     * Interval(3, 3) is allowed.
     */
    data class Interval(val start: Int, val end: Int) {
        init {
            if (start < 0) {
                throw IllegalArgumentException("negative start index")
            }
            if (end < start) {
                throw IllegalArgumentException("end index greater than start")
            }
        }
    }

    fun addInterval(start: Int, end: Int): Interval {
        val interval = Interval(start, end)
        intervals.add(interval)
        return interval
    }

    /**
     * The first interval seeds the scan, so the set must not be empty. For example, with (2,5) and
     * (1,9) the result is 9, and getMinStart gives 1.
     */
    fun getMaxEnd(): Int {
        var max: Int = intervals.first().end
        val first = 0
        val last = intervals.size()
        if (last > first) {
            val array = intervals.array()
            var i = first
            while (true) {
                val interval = array[i] as Interval
                if (interval.end > max) max = interval.end
                if (++i >= last) break
            }
        }
        return max
    }

    fun getMinStart(): Int {
        var min: Int = intervals.first().start
        val first = 0
        val last = intervals.size()
        if (last > first) {
            val array = intervals.array()
            var i = first
            while (true) {
                val interval = array[i] as Interval
                if (interval.start < min) min = interval.start
                if (++i >= last) break
            }
        }
        if (min < 0) {
            throw IllegalArgumentException("negative minIndex")
        }
        return min
    }

    fun isEmpty(): Boolean {
        return intervals.isEmpty()
    }

    /**
     * Interval is a data class, so an interval with equal bounds compares equal to the stored one.
     */
    fun removeInterval(interval: Interval) {
        intervals.remove(interval)
    }
}
