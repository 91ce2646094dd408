/*
 * Holds one process-wide ConfigSnapshot, which @Volatile makes visible across threads.
 */
package unnamed

object PaymentScreenConfigHolder {
    @Volatile
    var config: ConfigSnapshot = ConfigSnapshot.Builder().build()
        private set
}
