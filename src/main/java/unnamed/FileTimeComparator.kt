/*
 * Contract for deciding whether two dates count as the same file write time.
 */
package unnamed

import java.util.Date

interface FileTimeComparator {
    fun isSameWriteTime(
        lastWriteDate: Date,
        currentDate: Date,
    ): Boolean
}
