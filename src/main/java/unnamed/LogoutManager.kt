/*
 * Coordinates logout. logout() sets a pending profile cleanup and subscribes to the profile's
 * localization provider, whose notification runs logoutOnRelogin. forceLogout resets right away.
 * Both paths end in resetState, which runs and clears the pending cleanup only if one was set. A
 * forced logout without an earlier logout() therefore cleans no profile.
 */
package unnamed

import com.yandex.messaging.profile.ProfileComponent

class LogoutManager(
    private val accountProvider: UidListener?,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: MessengerAnalytics,
) {

    private var pendingSubscription: Subscription? = null
    private var logoutCallback: (() -> Unit)? = null

    private fun resetState() {
        dispatchers.cancelAll()
        if (logoutCallback != null) {
            pendingSubscription?.close()
            pendingSubscription = null
            logoutCallback?.invoke()
            logoutCallback = null
        }
    }

    private fun logoutOnRelogin() {
        analytics.reportEvent("logout_on_relogin")
        dispatchers.cancelAll()
        logoutCallback?.let {
            accountProvider?.onReset()
        }
        resetState()
    }

    private fun clearProfile(profile: ProfileComponent) {
        profile.getProfileCleaner().cleanupProfiles()
    }

    /**
     * Reports a forced logout and resets the state right away.
     */
    fun forceLogout() {
        analytics.reportEvent("force_logout")
        dispatchers.cancelAll()
        accountProvider?.onReset()
        resetState()
    }

    /**
     * Regular logout. The profile is cleared once the subscribed callback fires.
     */
    fun logout(profile: ProfileComponent) {
        dispatchers.cancelAll()
        logoutCallback = { clearProfile(profile) }
        // Closing the previous subscription first means repeated logout() calls keep one pending
        // subscription, with the callback bound to the newest profile.
        pendingSubscription?.close()
        pendingSubscription = profile.getLocalizationProvider().subscribe { logoutOnRelogin() }
    }
}
