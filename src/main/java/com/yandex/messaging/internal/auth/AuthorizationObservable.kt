/*
 * Works out the sign-in state from the latest credentials and tells listeners when it changes. The
 * registration controller's callback stores the new credentials and sends the freshly computed
 * state to every subscribed listener. getAuthState derives the state on each call instead of
 * caching it. observe adds account-switch detection on top of subscribe by remembering the last
 * uid it saw.
 */
package com.yandex.messaging.internal.auth

import unnamed.AuthCallbacks
import unnamed.AuthUid
import unnamed.Credentials
import unnamed.StateLabels
import unnamed.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The messenger's sign-in state, from the current registration's credentials: none yet is
 * syncing, credentials with a passport account are authorized, credentials without one are
 * limited (anonymous). Listeners hear each change.
 */
class AuthorizationObservable(registrationController: RegistrationController) {

    enum class AuthState { Syncing, Upgrading, LimitedAnonymous, LimitedPassport, AuthorizedPassport }

    /**
     * Copy-on-write lets a listener subscribe or unsubscribe while the credentials callback is
     * iterating over the list.
     */
    private val listeners = CopyOnWriteArrayList<AuthListener>()

    /**
     * Volatile because the registration callback writes it while the getters may read it on other
     * threads.
     */
    @Volatile
    private var credentials: Credentials? = null

    init {
        // Registering returns the credentials known now, so the state is correct before the first
        // change arrives.
        credentials = registrationController.register(object : RegistrationController.Listener {
            override fun onCredentialsChanged(credentials: Credentials) {
                this@AuthorizationObservable.credentials = credentials
                val state = getAuthState()
                listeners.forEach { it.onAuthStateChanged(state) }
            }
        })
    }

    fun getAuthState(): AuthState {
        val current = credentials ?: return AuthState.Syncing
        return if (current.account.uid != null) AuthState.AuthorizedPassport else AuthState.LimitedAnonymous
    }

    /** The state under the report's [labels]. */
    fun <T> getAuthState(labels: StateLabels<T>): T = when (getAuthState()) {
        AuthState.Syncing -> labels.getSyncingLabel()
        AuthState.Upgrading -> labels.getUpgradingLabel()
        AuthState.LimitedAnonymous -> labels.getLowerCode()
        AuthState.LimitedPassport -> labels.getMixedCode()
        AuthState.AuthorizedPassport -> labels.getUpperCode()
    }

    fun isAuthorized(): Boolean = getAuthState() == AuthState.AuthorizedPassport

    fun subscribe(listener: AuthListener): Subscription {
        listeners += listener
        // Removing drops one occurrence, so a listener subscribed twice needs both subscriptions
        // closed.
        return Subscription { listeners -= listener }
    }

    /** Tells [callbacks] the state now, then each change (another account: authorized again; an account gone: logout). */
    fun observe(callbacks: AuthCallbacks): Subscription {
        // The uid is captured per call and updated after each change, so each observer compares
        // against what it last saw.
        var uid: AuthUid? = credentials?.account?.uid
        tell(callbacks, getAuthState())
        return subscribe { state ->
            val newUid = credentials?.account?.uid
            // For example, uid A followed by B gives onAuthorizedAgain, and A followed by none
            // gives onLogout. None followed by A falls through to tell and gives onAuthorized.
            when {
                uid != null && newUid == null -> callbacks.onLogout()
                uid != null && newUid != uid -> callbacks.onAuthorizedAgain()
                else -> tell(callbacks, state)
            }
            uid = newUid
        }
    }

    private fun tell(callbacks: AuthCallbacks, state: AuthState) = when (state) {
        AuthState.Syncing, AuthState.Upgrading -> callbacks.onUnauthorized()
        AuthState.LimitedAnonymous -> callbacks.onLoginRequired()
        AuthState.LimitedPassport, AuthState.AuthorizedPassport -> callbacks.onAuthorized()
    }
}
