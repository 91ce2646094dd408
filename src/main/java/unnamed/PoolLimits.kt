/*
 * Pool byte limit: the system property if it is an integer, else 2 MiB.
 */
package unnamed

internal object PoolLimits {
    val maxPoolBytes: Int =
        runCatching { System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() }.getOrNull()
            ?: (2 * 1024 * 1024)
}
