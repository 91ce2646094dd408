/*
 * Auth start parameters: an optional reason and a phone requirement that defaults to true.
 */
package unnamed

data class StartAuthRequest(
        val reason: String?,
        val phoneRequired: Boolean = true,
)
