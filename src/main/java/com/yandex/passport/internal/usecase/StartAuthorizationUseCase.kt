/*
 * Starts login for an AuthTrack and reports the outcome only through the callbacks in Params. run
 * wraps the work in a LoadingScope. startAuthorization resolves a language, calls
 * LoginController.startAuthorization and passes the response to handleAuthResult. handleAuthResult
 * copies server fields into the track, then picks registration, the first server error, or
 * chooseAuthMethod. Errors found in the response go through onErrorEvent, which emits to
 * errorEvents and then calls onError. Thrown exceptions go through handleError, which maps them
 * with ErrorCodeMapper and calls only onError.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.StartAuthorizationResult
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthMethodsResolver
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.legacy.AccountTypeConverter
import kotlin.coroutines.cancellation.CancellationException

internal class StartAuthorizationUseCase(
    private val loginController: LoginController,
    private val errors: ErrorCodeMapper,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    coroutineDispatchers: CoroutineDispatchers,
) : ErrorReportingUseCase<StartAuthorizationUseCase.Params, Unit>(coroutineDispatchers.io) {

    /**
     * previewsTrackId defaults to null and is forwarded to the controller. The callbacks are
     * invoked inside the try block of startAuthorization, so an exception thrown by one of them is
     * also routed to onError.
     */
    data class Params(
        val authTrack: AuthTrack,
        val previewsTrackId: String? = null,
        val onCanAuthorizeBySms: (AuthTrack) -> Unit,
        val onCanRegister: (AuthTrack) -> Unit,
        val onSocialAuth: (AuthTrack) -> Unit,
        val onError: (AuthTrack, EventError) -> Unit
    )

    /**
     * Every exception except cancellation is turned into an onError callback, so this always returns success.
     */
    private suspend fun startAuthorization(params: Params): Result<Unit> {
        try {
            val environment = params.authTrack.environment
            // getOrThrow turns a failed language lookup into an exception, so it ends up in
            // handleError before any server call is made.
            val language = suggestedLanguageUseCase(
                SuggestedLanguageUseCase.Params(environment, params.authTrack.requestedLanguage)
            ).getOrThrow()
            val result = loginController.startAuthorization(
                environment,
                params.authTrack.login,
                false,
                false,
                language,
                params.authTrack.properties.filter,
                params.authTrack.properties.source,
                params.previewsTrackId,
            )

            // Only the success path carries the resolved language forward; the catch block reports
            // with params.authTrack, which lacks it.
            val authTrackWithLanguage = params.authTrack.withLanguage(language)
            handleAuthResult(
                authTrack = authTrackWithLanguage,
                authResult = result,
                onCanAuthorizeBySms = params.onCanAuthorizeBySms,
                onCanRegister = params.onCanRegister,
                onSocialAuth = params.onSocialAuth,
                onError = params.onError,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(params.authTrack, e, params.onError)
        }
        return Result.success(Unit)
    }

    private suspend fun handleAuthResult(
        authTrack: AuthTrack,
        authResult: StartAuthorizationResult,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onCanRegister: (AuthTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, EventError) -> Unit
    ) {
        // Optional server fields replace track values only when non-null; for example, a null
        // maskedPhone keeps the track's previous masked phone. A non-null trackId also clears the
        // password, and missing auth methods become an empty list.
        val authTrackWithResult = authTrack
            .withAccountType(AccountTypeConverter.convert(authResult.accountType()))
            .withAuthMethods(authResult.authMethods().orEmpty())
            .withMaskedLogin(authResult.maskedLogin())
            .let { authTrack: AuthTrack ->
                authResult.maskedPhone()?.let { authTrack.withMaskedPhone(it) } ?: authTrack
            }
            .let { authTrack: AuthTrack ->
                authResult.maskedEmail()?.let { authTrack.withMaskedEmail(it) } ?: authTrack
            }
            .let { authTrack: AuthTrack ->
                authResult.avatarUrl()?.let { authTrack.withAvatarUrl(it) } ?: authTrack
            }
            .let { authTrack: AuthTrack ->
                authResult.trackId()?.let { authTrack.withTrackId(it).withPassword(null) } ?: authTrack
            }

        when {
            // Branch order matters: canRegister wins even when errors are present, and when it is
            // false only the first error in the list is reported.
            authResult.canRegister() -> {
                val next = if (authResult.trackId() != null) {
                    authTrackWithResult.withPassword(null)
                } else {
                    authTrackWithResult
                }
                onCanRegister(next)
            }
            authResult.errors()?.isNotEmpty() == true -> onErrorEvent(
                authTrackWithResult,
                authResult.errors()!![0],
                onError
            )
            else -> {
                chooseAuthMethod(
                    authTrackWithResult,
                    onCanAuthorizeBySms,
                    onSocialAuth,
                    onError,
                )
            }
        }
    }


    private suspend fun chooseAuthMethod(
        currentTrack: AuthTrack,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, EventError) -> Unit
    ) {
        val methods = AuthMethodsResolver(currentTrack)
        when {
            // An SMS code is preferred over a social method when the track supports both.
            methods.isSupported(AuthMethod.SMS_CODE) -> onCanAuthorizeBySms(currentTrack)
            methods.socialMethod() != null -> onSocialAuth(currentTrack)
            // If methods exist but none is SMS or social, the else branch sends a generic error
            // straight to onError without emitting it to errorEvents.
            methods.hasNoMethods() -> onErrorEvent(currentTrack, "no auth methods", onError)
            else -> onError(currentTrack, EventError("unknown error"))
        }
    }

    private suspend fun onErrorEvent(
        authTrack: AuthTrack,
        error: String,
        onError: (AuthTrack, EventError) -> Unit
    ) {
        val e = EventError(error)
        // The error is emitted first, so errorEvents receives it before the onError callback runs.
        errorEvents.emit(e)
        onError(authTrack, e)
    }

    private fun handleError(
        authTrack: AuthTrack,
        throwable: Throwable,
        onError: (AuthTrack, EventError) -> Unit
    ) {
        // Unlike onErrorEvent, this path does not emit to errorEvents; the mapped error reaches
        // only the callback.
        val error = errors.exceptionToErrorCode(throwable)
        onError(authTrack, error)
    }

    override suspend fun run(params: Params): Result<Unit> {
        // use closes the LoadingScope when the block finishes or throws.
        return LoadingScope().use {
            val result = startAuthorization(params)
            // Failures of the whole authorization start are reported through the shared error mapper
            result.exceptionOrNull()?.let { errors.emitError(it) }
            result
        }
    }

}
