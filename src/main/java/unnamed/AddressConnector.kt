package unnamed

/**
 * Interface for connecting to a device using a specific address.
 */
interface AddressConnector {
    /** Attempts to connect to a device identified by the given [address]. */
    fun connect(address: String)
}
