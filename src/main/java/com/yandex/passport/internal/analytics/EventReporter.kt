package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import io.appmetrica.analytics.IReporterYandex

/**
 * The SDK's account events, sent to the host's analytics reporter.
 */
class EventReporter(private val reporter: IReporterYandex) {

    fun reportCurrentAccountSet(account: MasterAccount) =
        report("core.current_account_set", "uid" to account.uid.value.toString())

    fun reportLogout(uid: Uid?) = report("core.logout", "uid" to uid?.value?.toString())

    fun reportRemoveAllowed(allowed: Boolean) = report("core.remove_account_allowed", "allowed" to allowed.toString())

    fun reportLegacyTokenMigrated() = report("core.legacy_token_migrated")

    fun reportTokenDropped(uid: Uid?) = report("core.token_dropped", "uid" to uid?.value?.toString())

    fun reportAccountDeleted(uid: Uid) = report("core.account_deleted", "uid" to uid.value.toString())

    fun reportUiEvent(event: String) = report("ui.$event")

    private fun report(event: String, vararg attributes: Pair<String, String?>) =
        reporter.reportEvent(event, mapOf(*attributes))
}
