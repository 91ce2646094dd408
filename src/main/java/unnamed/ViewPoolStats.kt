package unnamed

/**
 * What [ViewPoolProfiler] gathers between two flushes: per view name how many views were made and
 * how long that took, and the same for the pool's acquires and releases (nanoseconds).
 */
internal class ViewPoolStats {
    private class Timing {
        var count = 0
        var totalNs = 0L

        fun add(durationNs: Long) {
            count++
            totalNs += durationNs
        }

        fun toMap(): Map<String, Any?> = mapOf("count" to count, "total_ns" to totalNs, "avg_ns" to totalNs / count)
    }

    private val views = LinkedHashMap<String, Timing>()
    private val acquire = Timing()
    private val release = Timing()

    fun recordView(viewName: String, durationNs: Long) = views.getOrPut(viewName) { Timing() }.add(durationNs)

    fun recordAcquire(durationNs: Long) = acquire.add(durationNs)

    fun recordRelease(durationNs: Long) = release.add(durationNs)

    fun hasData(): Boolean = views.isNotEmpty() || acquire.count > 0 || release.count > 0

    fun reset() {
        views.clear()
        acquire.count = 0
        acquire.totalNs = 0
        release.count = 0
        release.totalNs = 0
    }

    fun toMap(): Map<String, Any?> = buildMap {
        views.forEach { (name, timing) -> put("view.$name", timing.toMap()) }
        if (acquire.count > 0) put("acquire", acquire.toMap())
        if (release.count > 0) put("release", release.toMap())
    }
}
