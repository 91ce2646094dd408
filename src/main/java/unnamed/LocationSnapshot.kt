/*
 * Location record with a capture time; user, pass and position fields are all nullable.
 */
package unnamed

class LocationSnapshot(
    val currentTimeMs: Long,
    val userId: String?,
    val passId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val locationTimeMs: Long?
) {
}
