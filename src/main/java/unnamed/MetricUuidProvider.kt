package unnamed

/** The analytics service's id of this device (UUID), once it has one. */
interface MetricUuidProvider {
    fun resolveUuid(): Promise<String>
}
