/*
 * Reports the current time as a Long by passing YSDate.now() through int64.
 */
package unnamed

import com.yandex.xplat.common.YSDate
import com.yandex.xplat.common.int64

open class MillisClock : TimestampProvider {
    override fun getTimestamp(): Long = int64(YSDate.now())
}
