package unnamed

import com.yandex.messaging.auth.AuthException
import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.exception.PassportException

/*
 * The messenger's auth models as the sign-in SDK takes and gives them (PassportAuthApi, the
 * messenger's AuthService on the sign-in SDK).
 */

fun PassportException.toAuthException(): AuthException = AuthException(message, this)

fun AuthAccountFilter.toPassportFilter(): PassportFilter =
    PassportFilter.PassportFilterBuilder.createFilterBuilder()
        .withPrimaryEnvironment(EnvironmentMappings.toApiEnvironment(environment))
        .build()

/** The sign-in screen for the filter's environment in the given theme. */
fun AuthLoginParams.toLoginParams(): PassportLoginProperties =
    PassportLoginProperties.PassportLoginPropertiesBuilder.createBuilder()
        .withFilter(filter.toPassportFilter())
        .withTheme(theme.toPassportTheme())
        .build()

/**
 * The "sign in again" screen for the phone sign-in: the account, its phone as the login, in the given
 * theme. Without an account the sign-in SDK's builder refuses (no uid).
 */
fun PhoneAuthArgs.toIntentParams(): AccountNotAuthorizedPropertiesApi {
    val uid = authUid?.toApiModel()
    val loginProperties = PassportLoginProperties.PassportLoginPropertiesBuilder.createBuilder()
        .withUid(uid)
        .withTheme(authTheme.toPassportTheme())
        .apply { phone?.let { setLogin(it) } }
        .build()
    val builder = AccountNotAuthorizedPropertiesApi.AccountNotAuthorizedPropertiesBuilder.createBuilder()
        .setTheme(authTheme.toPassportTheme())
        .setLoginProperties(loginProperties)
    uid?.let { builder.setUid(it) }
    return builder.build()
}

/** How the sign-in screen ended, as the messenger's auth flow reports it (cancelled or unknown: idle). */
fun PassportLoginResult?.toLoadState(): AuthLoadState = when (this) {
    PassportLoginResult.Success -> AuthLoadState.Success
    is PassportLoginResult.FailedWithException -> AuthLoadState.FailedWithException(throwable)
    PassportLoginResult.Cancelled, PassportLoginResult.Unknown, null -> AuthLoadState.Idle
}
