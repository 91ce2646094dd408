/*
 * Declares asynchronous operations that supply account info and drop auth, each reporting through
 * a completion listener.
 */
package com.yandex.quark.auth

public interface Authenticator {
    public fun provideAccountInfoAsync(account: AccountInfo, completionListener: AuthenticatorActionCompletionListener)
    public fun dropAuthAsync(completionListener: AuthenticatorActionCompletionListener)
}
