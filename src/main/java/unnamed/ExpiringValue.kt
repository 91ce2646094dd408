/*
 * Holds a string value alongside a timestamp and an expiry time.
 */
package unnamed

class ExpiringValue(
    val value: String,
    val timestampMs: Long,
    val expiresTimeMs: Long
)
