/*
 * Forwards authentication actions to an AccountObserver and reports success: the observer is
 * notified first, then the completion listener is called synchronously with an ok result.
 */
package com.yandex.quark.lite.auth

import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.auth.AccountObserver
import com.yandex.quark.auth.Authenticator
import com.yandex.quark.auth.AuthenticatorActionCompletionListener
import com.yandex.quark.utils.ok

class AuthenticatorImpl(private val accountObserver: AccountObserver): Authenticator {
    override fun dropAuthAsync(completionListener: AuthenticatorActionCompletionListener) {
        accountObserver.onAccountDrop()
        completionListener.onComplete(ok())
    }

    override fun provideAccountInfoAsync(
        account: AccountInfo,
        completionListener: AuthenticatorActionCompletionListener
    ) {
        // The listener runs only after the observer returns; if onAccountChange throws, onComplete
        // is not called.
        accountObserver.onAccountChange(account)
        completionListener.onComplete(ok())
    }

    companion object {
        private const val TAG = "AuthenticatorImpl"
    }
}
