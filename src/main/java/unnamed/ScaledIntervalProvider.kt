package unnamed

import com.yandex.xplat.common.h

open class ScaledIntervalProvider internal constructor(private val interval: Long) : IntervalProvider {
    override fun getDelay(pollingIteration: Int): Long {
        // The delay is interval times h(pollingIteration), in interval's unit.
        return interval * h(pollingIteration)
    }
}
