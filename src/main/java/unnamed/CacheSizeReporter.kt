package unnamed

class CacheSizeReporter(
    private val analytics: Analytics2,
    private val databaseProxy: Vx0,
    private val appDatabase: com.yandex.messaging.core.db.a,
) {

    fun reportCacheSize() {
        // Labels and values alternate in this argument list; keep them paired when adding or
        // removing a metric.
        analytics.f(
            "cache size",
            "db size",
            databaseProxy.a(),
            "number of chats",
            appDatabase.V().V(),
            "number of threads",
            appDatabase.V().R(),
            "number of messages",
            appDatabase.d().I(),
        )
    }
}
