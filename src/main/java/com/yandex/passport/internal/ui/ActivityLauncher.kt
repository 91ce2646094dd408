package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.internal.entities.LoginResult

/**
 * Ends a sign-in screen with its result in the form PassportLoginResult.fromResult reads: a signed-in
 * account is RESULT_OK with LoginResult's bundle, an exception the failure code 13 with the
 * "exception" extra; a cancel, a forbidden sign-in and an address to open (no code of their own
 * there) end cancelled, the address in the "url"/"purpose" extras.
 */
internal object ActivityLauncher {
    private const val RESULT_FAILED = 13

    fun finish(activity: Activity, result: LoginOptions) {
        if (activity.isFinishing) return
        when (result) {
            is LoginOptions.Success -> activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtras(LoginResult.create(result.uid, result.loginAction).toBundle()),
            )
            is LoginOptions.Exception -> activity.setResult(RESULT_FAILED, Intent().putExtra("exception", result.throwable))
            is LoginOptions.OpenUrl ->
                activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("url", result.url).putExtra("purpose", result.purpose))
            LoginOptions.Cancelled, LoginOptions.Forbidden -> activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
