/*
 * Pairs a metrics event with a uuid string. Two instances are equal when both fields are equal,
 * and hashCode multiplies the uuid hash by 31 and adds the event hash, keeping it consistent with
 * equals.
 */
package unnamed

internal class PersistentMetricsEvent(@JvmField val uuid: String, @JvmField val metricsEvent: MetricsEvent) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other::class.java) {
            return false
        }
        val that = other as PersistentMetricsEvent
        if (uuid != that.uuid) {
            return false
        }
        if (metricsEvent != that.metricsEvent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + metricsEvent.hashCode()
        return result
    }
}
