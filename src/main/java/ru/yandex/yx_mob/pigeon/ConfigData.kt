/*
 * Carries one configuration snapshot and converts it to and from a positional List<Any?>: fromList
 * reads fixed indices 0 through 14 and toList writes the fields back in the same order, so both
 * must change together whenever a field is added or moved. The nested mobProxy travels as its own
 * list through ProxyData's fromList and toList, and availabilityCheckStrategy travels as its raw
 * Int. Every optional setting is nullable, with null meaning the list held no value there. equals
 * and hashCode compare every field by value, and toString prints them all.
 */
package ru.yandex.yx_mob.pigeon

public class ConfigData(
    public val id: String,
    public val mobProxy: ProxyData,
    public val additionalMobProxies: List<ProxyData>,
    public val proxies: Map<String, List<ProxyData>>,
    public val forgetCurrentProxiesOnUpdate: Boolean?,
    public val notificationsCacheCountLimit: Long?,
    public val notificationsCacheExpirationInterval: Long?,
    public val updateConfigInterval: Long?,
    public val fetchConfigOnStateUpdateDebounceInterval: Long?,
    public val availabilityCheckInterval: Long?,
    public val availabilityFullCheckInterval: Long?,
    public val availabilityCheckStrategy: AvailabilityCheckStrategy?,
    public val availabilityReportInterval: Long?,
    public val versionDiscontinued: Boolean?,
    public val pingNetworkResultReporterEnabled: Boolean?,
) {
    public companion object {
        /**
         * The casts to generic List and Map types cannot be checked at runtime because of type
         * erasure, so the warning is silenced here.
         */
        @Suppress("UNCHECKED_CAST")
        public fun fromList(list: List<Any?>): ConfigData {
            // The list must hold at least 15 elements or the reads below throw
            // IndexOutOfBoundsException; id and mobProxy are required, so a null at index 0 or 1
            // fails the cast.
            val id = list[0] as String
            // mobProxy arrives as a nested list rather than a ProxyData, matching what toList
            // writes at index 1.
            val mobProxy = ProxyData.fromList(list[1] as List<Any?>)
            val additionalMobProxies = list[2] as List<ProxyData>
            val proxies = list[3] as Map<String, List<ProxyData>>
            val forgetCurrentProxiesOnUpdate = list[4] as Boolean?
            val notificationsCacheCountLimit = list[5].let { if (it is Int) it.toLong() else it as Long? }
            // Numeric settings may arrive as Int or Long, so here and on the line above an Int is
            // widened: 600 becomes 600L, null stays null, and any other type throws
            // ClassCastException.
            val notificationsCacheExpirationInterval = list[6].let { if (it is Int) it.toLong() else it as Long? }
            val updateConfigInterval = list[7].let { if (it is Int) it.toLong() else it as Long? }
            val fetchConfigOnStateUpdateDebounceInterval = list[8].let { if (it is Int) it.toLong() else it as Long? }
            val availabilityCheckInterval = list[9].let { if (it is Int) it.toLong() else it as Long? }
            val availabilityFullCheckInterval = list[10].let { if (it is Int) it.toLong() else it as Long? }
            // The strategy is stored as its raw Int and mapped back through fromRaw; only an Int
            // or null is accepted here, so unlike the intervals a Long at index 11 would fail the
            // cast.
            val availabilityCheckStrategy = (list[11] as Int?)?.let { AvailabilityCheckStrategy.fromRaw(it) }
            val availabilityReportInterval = list[12].let { if (it is Int) it.toLong() else it as Long? }
            val versionDiscontinued = list[13] as Boolean?
            val pingNetworkResultReporterEnabled = list[14] as Boolean?
            return ConfigData(id, mobProxy, additionalMobProxies, proxies, forgetCurrentProxiesOnUpdate, notificationsCacheCountLimit, notificationsCacheExpirationInterval, updateConfigInterval, fetchConfigOnStateUpdateDebounceInterval, availabilityCheckInterval, availabilityFullCheckInterval, availabilityCheckStrategy, availabilityReportInterval, versionDiscontinued, pingNetworkResultReporterEnabled)
        }
    }
    /**
     * Each position here is the index fromList reads, for example updateConfigInterval at 7; the
     * strategy is written as raw so that fromList can map it back.
     */
    public fun toList(): List<Any?> {
        return listOf<Any?>(
            id,
            mobProxy.toList(),
            additionalMobProxies,
            proxies,
            forgetCurrentProxiesOnUpdate,
            notificationsCacheCountLimit,
            notificationsCacheExpirationInterval,
            updateConfigInterval,
            fetchConfigOnStateUpdateDebounceInterval,
            availabilityCheckInterval,
            availabilityFullCheckInterval,
            availabilityCheckStrategy?.raw,
            availabilityReportInterval,
            versionDiscontinued,
            pingNetworkResultReporterEnabled,
        )
    }

    /**
     * Compares every field in declaration order and returns at the first difference; the list and
     * map fields compare by their contents, not by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConfigData) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (mobProxy != other.mobProxy) {
            return false
        }
        if (additionalMobProxies != other.additionalMobProxies) {
            return false
        }
        if (proxies != other.proxies) {
            return false
        }
        if (forgetCurrentProxiesOnUpdate != other.forgetCurrentProxiesOnUpdate) {
            return false
        }
        if (notificationsCacheCountLimit != other.notificationsCacheCountLimit) {
            return false
        }
        if (notificationsCacheExpirationInterval != other.notificationsCacheExpirationInterval) {
            return false
        }
        if (updateConfigInterval != other.updateConfigInterval) {
            return false
        }
        if (fetchConfigOnStateUpdateDebounceInterval != other.fetchConfigOnStateUpdateDebounceInterval) {
            return false
        }
        if (availabilityCheckInterval != other.availabilityCheckInterval) {
            return false
        }
        if (availabilityFullCheckInterval != other.availabilityFullCheckInterval) {
            return false
        }
        if (availabilityCheckStrategy != other.availabilityCheckStrategy) {
            return false
        }
        if (availabilityReportInterval != other.availabilityReportInterval) {
            return false
        }
        if (versionDiscontinued != other.versionDiscontinued) {
            return false
        }
        if (pingNetworkResultReporterEnabled != other.pingNetworkResultReporterEnabled) {
            return false
        }
        return true
    }

    /**
     * Folds in each field with the usual multiply-by-31 step over the same fields equals compares,
     * so equal objects get equal hashes; null fields contribute 0 through Kotlin's nullable
     * hashCode.
     */
    override fun hashCode(): Int {
        var __result = id.hashCode()
        __result = 31 * __result + mobProxy.hashCode()
        __result = 31 * __result + additionalMobProxies.hashCode()
        __result = 31 * __result + proxies.hashCode()
        __result = 31 * __result + forgetCurrentProxiesOnUpdate.hashCode()
        __result = 31 * __result + notificationsCacheCountLimit.hashCode()
        __result = 31 * __result + notificationsCacheExpirationInterval.hashCode()
        __result = 31 * __result + updateConfigInterval.hashCode()
        __result = 31 * __result + fetchConfigOnStateUpdateDebounceInterval.hashCode()
        __result = 31 * __result + availabilityCheckInterval.hashCode()
        __result = 31 * __result + availabilityFullCheckInterval.hashCode()
        __result = 31 * __result + availabilityCheckStrategy.hashCode()
        __result = 31 * __result + availabilityReportInterval.hashCode()
        __result = 31 * __result + versionDiscontinued.hashCode()
        __result = 31 * __result + pingNetworkResultReporterEnabled.hashCode()
        return __result
    }

    /**
     * Prints every field by name, using each nested value's own toString.
     */
    override fun toString(): String {
        return "ConfigData(" +
                "id=$id, " +
                "mobProxy=$mobProxy, " +
                "additionalMobProxies=$additionalMobProxies, " +
                "proxies=$proxies, " +
                "forgetCurrentProxiesOnUpdate=$forgetCurrentProxiesOnUpdate, " +
                "notificationsCacheCountLimit=$notificationsCacheCountLimit, " +
                "notificationsCacheExpirationInterval=$notificationsCacheExpirationInterval, " +
                "updateConfigInterval=$updateConfigInterval, " +
                "fetchConfigOnStateUpdateDebounceInterval=$fetchConfigOnStateUpdateDebounceInterval, " +
                "availabilityCheckInterval=$availabilityCheckInterval, " +
                "availabilityFullCheckInterval=$availabilityFullCheckInterval, " +
                "availabilityCheckStrategy=$availabilityCheckStrategy, " +
                "availabilityReportInterval=$availabilityReportInterval, " +
                "versionDiscontinued=$versionDiscontinued, " +
                "pingNetworkResultReporterEnabled=$pingNetworkResultReporterEnabled)"
    }
}
