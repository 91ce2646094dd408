/*
 * Immutable client description: package id, version, build number and platform info strings.
 */
package unnamed

data class MobClientInfo(
    val packageId: String,
    val version: String,
    val buildNumber: String,
    val platformInfo: String
)
