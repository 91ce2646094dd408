/*
 * Turns account, sign-in and auth SDK happenings into named events and hands them to
 * AnalyticsTrackerWrapper.trackNamedEvent, so every event also carries the values of the tracker's
 * current extensions. Each public method is one call to the private report(), giving a dotted
 * event name and its attributes as strings.
 */
package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties

/**
 * The SDK's account events, sent to the host's analytics reporter.
 */
class EventReporter(private val analyticsTracker: AnalyticsTrackerWrapper) {

    fun reportCurrentAccountSet(account: MasterAccount) =
        report("core.current_account_set", "uid" to account.uid.value.toString())

    /**
     * A null uid still puts the key "uid" into the attributes, with a null value.
     */
    fun reportLogout(uid: Uid?) = report("core.logout", "uid" to uid?.value?.toString())

    fun reportRemoveAllowed(allowed: Boolean) = report("core.remove_account_allowed", "allowed" to allowed.toString())

    fun reportLegacyTokenMigrated() = report("core.legacy_token_migrated")

    fun reportTokenDropped(uid: Uid?) = report("core.token_dropped", "uid" to uid?.value?.toString())

    fun reportAccountDeleted(uid: Uid) = report("core.account_deleted", "uid" to uid.value.toString())

    /**
     * The name gets a "ui." prefix, so "back" is sent as "ui.back".
     */
    fun reportUiEvent(event: String) = report("ui.$event")

    fun reportLogin(account: MasterAccount) = report("auth.login", "uid" to account.uid.value.toString())

    fun reportAuthSuccess(uid: Uid) = report("auth.success", "uid" to uid.value.toString())

    fun reportCookieReceived() = report("auth.web.cookie_received")

    fun reportCancel() = report("auth.web.cancel")

    fun reportCancelWithResult() = report("auth.web.cancel_with_result")

    /**
     * Both overloads send the event "error"; only this one adds error_code, taken from the
     * EventError.
     */
    fun reportError(error: EventError) = report("error", "error_code" to error.errorCode, "error" to error.exception.toString())

    fun reportError(throwable: Throwable) = report("error", "error" to throwable.toString())

    fun reportStarted(properties: AuthSdkProperties) = report("auth.sdk.started", "client_id" to properties.clientId)

    fun reportPermissionsRequired(clientId: String) = report("auth.sdk.permissions_required", "client_id" to clientId)

    fun reportAcceptConfirmed(clientId: String) = report("auth.sdk.accept_confirmed", "client_id" to clientId)

    /**
     * fromAuthSdk goes out as the string "true" or "false".
     */
    fun reportTokenReceived(account: MasterAccount, fromAuthSdk: Boolean) =
        report("auth.sdk.token_received", "uid" to account.uid.value.toString(), "from_auth_sdk" to fromAuthSdk.toString())

    fun reportCancelled(clientId: String) = report("auth.sdk.cancelled", "client_id" to clientId)

    fun reportAccountSelectionCancelled() = report("auth.sdk.account_selection_cancelled")

    /**
     * On a repeated key, mapOf keeps the last pair. The tracker adds these attributes after the
     * extensions' values, so they win on a shared key.
     */
    private fun report(event: String, vararg attributes: Pair<String, String?>) =
        analyticsTracker.trackNamedEvent(event, mapOf(*attributes))
}
