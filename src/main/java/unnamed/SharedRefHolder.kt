/*
 * Exposes two nullable Scheduler references, each read under this object's lock.
 */
package unnamed

object SharedRefHolder {
    private var secondary: Scheduler? = null
    private var primary: Scheduler? = null

    fun getSecondary(): Scheduler? {
        synchronized(this) {
            return secondary
        }
    }

    fun getPrimary(): Scheduler? {
        synchronized(this) {
            return primary
        }
    }
}
