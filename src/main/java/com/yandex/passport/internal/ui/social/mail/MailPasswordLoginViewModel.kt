/*
 * Logs in with an email and password under the mailish Rambler social configuration and publishes
 * the outcome through live data. authorize reports the login method, turns loading on, and runs
 * the login on the IO dispatcher. Success posts the account to accountResult; failure is mapped to
 * an error code by handleAuthError, and either path turns loading off.
 */
package com.yandex.passport.internal.ui.social.mail

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.report.reporters.SocialReporter
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.ErrorCodeMapper
import com.yandex.passport.internal.ui.util.LiveEvent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

internal class MailPasswordLoginViewModel(
    private val environment: Environment,
    private val loginController: LoginController,
    private val socialReporter: SocialReporter
) : BaseViewModel() {

    /**
     * Receives the logged-in account only when the login succeeds.
     */
    val accountResult: LiveEvent<MasterAccount> = LiveEvent.create()
    private val errorMapper = ErrorCodeMapper()

    fun authorize(email: String, password: String) {
        val socialConfiguration =
            SocialConfiguration.fromConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER, null)

        socialReporter.reportLoginMethod(socialConfiguration, false, "native_mail_password")

        // postValue is used here and in the coroutine, which runs off the main thread, so updates
        // reach observers on the main thread.
        loadingLiveData().postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // A timeout is reported as an error; any other cancellation propagates.
            val result = try {
                Result.success(
                    loginController.loginWithPassword(
                        environment,
                        email,
                        password,
                        socialConfiguration.providerCode,
                        AnalyticsFromValue.MAIL_PASSWORD_LOGIN
                    )
                )
            } catch (e: TimeoutCancellationException) {
                // This catch must come before the CancellationException one, because a timeout is
                // itself a CancellationException and would otherwise be rethrown.
                Result.failure(e)
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine stop when it is cancelled, for example when
                // viewModelScope is cleared, instead of posting an error.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                accountResult.postValue(result.getOrNull()!!)
                loadingLiveData().postValue(false)
            }
            val exception = result.exceptionOrNull()
            // Only a failed result has an exception, so the error path runs only when the success
            // branch above did not.
            exception?.let { handleAuthError(exception) }
        }
    }

    private fun handleAuthError(caughtException: Throwable) {
        errorLiveData().postValue(errorMapper.exceptionToErrorCode(caughtException))
        loadingLiveData().postValue(false)
    }
}
