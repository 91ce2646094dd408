/*
 * Keeps speed samples in strictly increasing timestamp order behind a read-write lock. Adding,
 * trimming and clearing take the write lock. mapSamples runs the caller's block on the live list
 * under the read lock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class SpeedHistoryImpl : SpeedHistory {

    private val lock = ReentrantReadWriteLock()
    private val speeds = ArrayList<HardwareSpeed>()

    private fun addSpeed(speed: HardwareSpeed) {
        val last = speeds.lastOrNull()
        if (last != null) {
            // A sample not newer than the last one is dropped, which keeps the list ordered.
            if (last.timestamp >= speed.timestamp) {
                return
            }
        }
        speeds.add(speed)
    }

    private fun trimByDuration(duration: Long) {
        // always keeps at least the newest element
        while (speeds.size >= 2) {
            // For example, timestamps 0, 5 and 12 with duration 10 drop 0 because 12 > 10, then
            // stop because 12 - 5 = 7.
            val delta = speeds.last().timestamp - speeds.first().timestamp
            if (delta > duration) {
                speeds.removeAt(0)
            } else {
                break
            }
        }
    }

    private fun trimToSize(size: Int) {
        while (speeds.size > size) {
            speeds.removeAt(0)
        }
    }

    private fun trimSpeeds(samplesLimit: Int?, duration: Long?) {
        // The count limit is applied before the duration. The limits trim only once and are not
        // kept for later addSample calls.
        samplesLimit?.also { trimToSize(it) }
        duration?.also { trimByDuration(it) }
    }

    override fun <T> mapSamples(block: (List<HardwareSpeed>) -> T): T {
        return lock.read {
            block(speeds)
        }
    }

    override fun setSampling(samplesLimit: Int?, duration: Long?) {
        lock.write {
            trimSpeeds(samplesLimit, duration)
        }
    }

    override fun addSample(speed: HardwareSpeed) {
        lock.write {
            addSpeed(speed)
        }
    }

    override fun clear() {
        lock.write {
            speeds.clear()
        }
    }
}
