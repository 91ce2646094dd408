/*
 * Decides whether an auth error means the session can no longer be used, looking only at codes 401
 * and 403; every other code gives false.
 */
package unnamed

object AuthErrorChecker {

    private val invalidTokenMessages = listOf(
        "expired_token",
        "account has been globally logged out",
        "account is disabled",
        "account not found"
    )

    @JvmStatic
    fun isSessionInvalid(error: AuthResponse.Error): Boolean {
        when (error.code) {
            401 -> {
                // A 401 counts when "unauthorized" comes with one of the listed descriptions, or
                // when the error is "need_reset".
                return if ("unauthorized" == error.error && error.description in invalidTokenMessages) {
                    true
                } else {
                    "need_reset" == error.error
                }
            }
            403 -> {
                return "invalid_auth_scope" == error.error
            }
        }
        return false
    }

}
