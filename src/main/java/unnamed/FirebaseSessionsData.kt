/*
 * Holds one nullable session identifier string as a value-compared data class.
 */
package unnamed

data class FirebaseSessionsData(
    val sessionId: String?,
)
