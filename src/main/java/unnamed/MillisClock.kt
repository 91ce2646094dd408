package unnamed

import com.yandex.xplat.common.YSDate
import com.yandex.xplat.common.h

open class MillisClock : TimestampProvider {
    /**
     * This is computed on every read and never cached.
     */
    override val timestamp: Long
        get() = h(YSDate.b.a())
}
