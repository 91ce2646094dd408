/*
 * Fake authenticator that forwards account actions to the registered observers and then reports
 * success to the caller. Both drop and provide run synchronously on the calling thread: observers
 * are notified first and the completion listener afterwards. The observer set is the only state,
 * shared by registration, notification and removeAll.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.auth.AccountInfo
import com.yandex.quark.auth.AccountObserver
import com.yandex.quark.auth.Authenticator
import com.yandex.quark.auth.AuthenticatorActionCompletionListener
import com.yandex.quark.contracts.internal.observable.AccountObservable
import com.yandex.quark.utils.ok

@InternalApi
abstract class FakeAuthenticator : Authenticator, AccountObservable {
    /**
     * A set, so adding the same observer twice still notifies it once.
     */
    private val observers = mutableSetOf<AccountObserver>()

    override fun addObserver(observer: AccountObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: AccountObserver) {
        observers.remove(observer)
    }

    /**
     * Every registered observer gets onAccountDrop before the listener sees ok(); with no
     * observers only the completion is reported.
     */
    override fun dropAuthAsync(completionListener: AuthenticatorActionCompletionListener) {
        observers.forEach { it.onAccountDrop() }
        completionListener.onComplete(ok())
    }

    /**
     * The given account is passed unchanged to each observer, and completion always succeeds.
     */
    override fun provideAccountInfoAsync(
        account: AccountInfo,
        completionListener: AuthenticatorActionCompletionListener
    ) {
        observers.forEach { it.onAccountChange(account) }
        completionListener.onComplete(ok())
    }

    /**
     * Drops all observers; later actions still complete successfully but notify nobody.
     */
    override fun removeAll() {
        observers.clear()
    }

    class Base : FakeAuthenticator()
}
