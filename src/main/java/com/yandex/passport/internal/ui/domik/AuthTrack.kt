package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What a sign-in has gathered so far: the caller's properties, the backend's track, the login,
 * password and phone the user gave, the language the sign-in goes on in, and what the backend told of
 * the account (its masked phone and email, its avatar). Each `with` gives a copy with one value set.
 */
data class AuthTrack(
    val properties: LoginProperties,
    override val trackId: String? = null,
    override val login: String? = null,
    override val password: String? = null,
    override val phoneNumber: String? = null,
    /** The language the caller asked for; null: the screens' own. */
    val requestedLanguage: String? = null,
    /** The language the backend suggested for this sign-in. */
    val language: String? = null,
    val maskedPhone: String? = null,
    val maskedEmail: String? = null,
    val avatarUrl: String? = null,
    /** The account's kind, its sign-in methods and masked login, as the backend told them. */
    val accountType: AccountType? = null,
    val authMethods: List<AuthMethod> = emptyList(),
    val maskedLogin: String? = null,
) : BaseTrack(properties, trackId, login, password, phoneNumber) {

    /** The environment the caller's filter names first. */
    override val environment: Environment
        get() = Environment.from(properties.getFilter().primaryEnvironment)

    override fun toAuthTrack(): AuthTrack = this

    fun withTrackId(trackId: String?) = copy(trackId = trackId)

    fun withLogin(login: String?) = copy(login = login)

    fun withPassword(password: String?) = copy(password = password)

    fun withPhoneNumber(phoneNumber: String?) = copy(phoneNumber = phoneNumber)

    fun withLanguage(language: String?) = copy(language = language)

    fun withMaskedPhone(maskedPhone: String) = copy(maskedPhone = maskedPhone)

    fun withMaskedEmail(maskedEmail: String) = copy(maskedEmail = maskedEmail)

    fun withAvatarUrl(avatarUrl: String) = copy(avatarUrl = avatarUrl)

    fun withAccountType(accountType: AccountType?) = copy(accountType = accountType)

    fun withAuthMethods(authMethods: List<AuthMethod>) = copy(authMethods = authMethods)

    fun withMaskedLogin(maskedLogin: String?) = copy(maskedLogin = maskedLogin)

    companion object {
        /** A new sign-in for [properties], with nothing gathered yet. */
        fun create(properties: LoginProperties) = AuthTrack(properties)
    }
}
