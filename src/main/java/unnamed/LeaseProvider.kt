/*
 * Hands out leases through acquire; each is given back through release.
 */
package unnamed

interface LeaseProvider {
    fun acquire(): Lease

    interface Lease {
        fun release()
    }
}
