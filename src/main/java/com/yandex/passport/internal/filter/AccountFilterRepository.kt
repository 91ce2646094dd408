package com.yandex.passport.internal.filter

import com.yandex.passport.api.PassportFilter
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.network.mappers.FilterConfigMapper

/**
 * Narrows a list of accounts to those a caller's filter accepts (environment, account type,
 * partitions), keeping their order. The backend config's filter rules for this app and SDK version
 * ([updateFilter]) are kept in [rulesStorage].
 */
class AccountFilterRepository internal constructor(
    private val rulesStorage: FilterRulesStorage,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val amVersion: String,
    private val versionComparator: VersionComparator,
) {
    /**
     * Keeps the rules of the first entry meant for this app (platform "android" or none, its package
     * among the app ids or none given, the SDK's version within the entry's); none: no rules. An
     * entry that names an app version is skipped: the app's version is not known here.
     */
    internal suspend fun updateFilter(entries: List<FilterConfigMapper.Entry>) {
        val entry = entries.firstOrNull { entry ->
            (entry.platform == null || entry.platform == PLATFORM) &&
                (entry.appIds == null || applicationDetailsProvider.applicationPackageName() in entry.appIds) &&
                matches(entry.amVersion, amVersion) && entry.appVersion == null
        }
        if (entry == null) rulesStorage.clearFilterRules() else rulesStorage.setFilterRules(entry.rules)
    }

    private fun matches(rule: GetConfigRequest.VersionRuleDTO?, version: String): Boolean {
        rule ?: return true
        rule.versionEqual?.let { if (versionComparator.compare(version, it) != 0) return false }
        rule.versionGreaterOrEqual?.let { if (versionComparator.compare(version, it) < 0) return false }
        return true
    }

    fun filter(accounts: List<MasterAccount>, filter: PassportFilter): List<MasterAccount> =
        accounts.filter { account ->
            Filter.from(filter).accepts(account.uid.environment, account.accountType, account.partitions.map { it.value })
        }

    private companion object {
        const val PLATFORM = "android"
    }
}
