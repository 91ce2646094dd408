package com.yandex.passport.internal.network.mappers

import com.yandex.passport.data.models.ParameterRule
import com.yandex.passport.data.network.GetConfigRequest

/**
 * The backend config's account filter entries (`am_config`) in the form the account filter keeps:
 * for whom an entry is (platform, SDK and app versions, app ids) and its rule per account parameter.
 */
internal class FilterConfigMapper {

    class Entry(
        val platform: String?,
        val amVersion: GetConfigRequest.VersionRuleDTO?,
        val appVersion: GetConfigRequest.VersionRuleDTO?,
        val appIds: List<String>?,
        val rules: Map<String, ParameterRule>,
    )

    fun map(entries: List<GetConfigRequest.ConfigEntryDTO>): List<Entry> = entries.map { entry ->
        Entry(
            platform = entry.platform,
            amVersion = entry.amVersion,
            appVersion = entry.appVersion,
            appIds = entry.appId,
            rules = entry.filterRules.mapNotNull { (name, rule) -> map(rule)?.let { name to it } }.toMap(),
        )
    }

    /** "eq" includes, "ne" excludes (the values as one comma-separated value); a rule with neither is dropped. */
    private fun map(rule: GetConfigRequest.ParameterRuleDTO): ParameterRule? = when {
        rule.includeParameters != null -> ParameterRule(ParameterRule.Sign.INCLUDE, rule.includeParameters.joinToString(","))
        rule.excludeParameters != null -> ParameterRule(ParameterRule.Sign.EXCLUDE, rule.excludeParameters.joinToString(","))
        else -> null
    }
}
