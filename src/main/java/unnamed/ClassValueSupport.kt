package unnamed

// Probes whether java.lang.ClassValue can be loaded; the result is not used further.
private val useClassValue: Boolean =
    runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)

/**
 * Always builds a ClassValueCache, whatever the probe above found.
 */
internal fun <V> createClassValueCache(compute: (Class<*>) -> V): ClassKeyedMap<V> = ClassValueCache(compute)
