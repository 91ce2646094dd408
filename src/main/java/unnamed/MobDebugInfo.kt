/*
 * Debug settings holder whose only flag, trustAllCerts, defaults to false.
 */
package unnamed

data class MobDebugInfo(
    val trustAllCerts: Boolean = false
)
