package com.yandex.passport.internal.network.response

/**
 * The backend's answer to the start of a sign-in: whether the login can register, the errors it
 * found, the account's kind (as the backend names it) and sign-in methods, what it shows of the
 * account (masked login, phone and email, avatar) and the sign-in's track.
 */
class StartAuthorizationResult(
    private val canRegister: Boolean,
    private val errors: List<String>?,
    private val accountType: String?,
    private val authMethods: List<AuthMethod>?,
    private val maskedLogin: String?,
    private val maskedPhone: String?,
    private val maskedEmail: String?,
    private val avatarUrl: String?,
    private val trackId: String?,
) {
    fun canRegister(): Boolean = canRegister

    fun errors(): List<String>? = errors

    fun accountType(): String? = accountType

    fun authMethods(): List<AuthMethod>? = authMethods

    fun maskedLogin(): String? = maskedLogin

    fun maskedPhone(): String? = maskedPhone

    fun maskedEmail(): String? = maskedEmail

    fun avatarUrl(): String? = avatarUrl

    fun trackId(): String? = trackId
}
