/*
 * Pairs a uid with optional PassportClientCredentials. fromMap reads both from an untyped map and
 * leaves credentials null when the "credentials" entry is missing or null.
 */
package unnamed

internal class UidCredentials(
    val uid: Long,
    val credentials: PassportClientCredentials?
) {
    companion object {
        fun fromMap(data: Map<*, *>): UidCredentials {
            val uid = asLong(data["uid"])
            val rawCredentials = data["credentials"]
            val credentials = rawCredentials?.let { asMap(rawCredentials) }?.let { PassportClientCredentials.fromMap(it) }
            return UidCredentials(uid, credentials)
        }
    }
}
