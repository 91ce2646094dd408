/*
 * Converts the pigeon config types into the mob API config model. toApiConfig gathers every proxy
 * source into one ordered list and wraps the optional tuning values in algorithm settings. The two
 * ProxyData functions build each MobProxy entry, and toApiStrategy maps the availability strategy
 * enum.
 */
package unnamed

import android.net.Uri
import com.yandex.mob.api.model.MobAlgorithmSettings
import com.yandex.mob.api.model.MobAvailabilityCheckStrategy
import com.yandex.mob.api.model.MobAvailabilityCheckStrategyName
import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.api.model.MobProxy
import ru.yandex.yx_mob.pigeon.AvailabilityCheckStrategy
import ru.yandex.yx_mob.pigeon.ConfigData
import ru.yandex.yx_mob.pigeon.ProxyData

/**
 * The when has no else branch, so adding a pigeon strategy value stops compilation until it is
 * mapped here; ALL becomes AllInList.
 */
internal fun AvailabilityCheckStrategy.toApiStrategy(): MobAvailabilityCheckStrategy =
    when (this) {
        AvailabilityCheckStrategy.ACTIVEANDFIRST -> MobAvailabilityCheckStrategy(MobAvailabilityCheckStrategyName.ActiveAndFirst)
        AvailabilityCheckStrategy.FIRSTSECONDNEXT -> MobAvailabilityCheckStrategy(MobAvailabilityCheckStrategyName.FirstSecondNext)
        AvailabilityCheckStrategy.ALL -> MobAvailabilityCheckStrategy(MobAvailabilityCheckStrategyName.AllInList)
    }

/**
 * The proxy list keeps a fixed order: the main proxy, then the additional ones (both named "mob"),
 * then each named group, where every proxy takes its map key as its name. For example, a key "a"
 * with two proxies adds two entries named "a". Each optional interval or limit is narrowed with
 * toInt() and stays null when absent. A strategy becomes a one-item list, or null if none is set.
 */
internal fun ConfigData.toApiConfig() =
    arrayOf<MobProxy>().plus(mobProxy.toApiRequest())
        .plus(additionalMobProxies.map { it.toApiRequest() })
        .plus(proxies.flatMap { (name, list) -> list.map { it.toApiNamedRequest(name) } })
        .let { mobProxies ->
            MobConfig(
                configId = id,
                algorithmSettings = MobAlgorithmSettings(
                    forgetCurrentProxiesOnUpdate = forgetCurrentProxiesOnUpdate,
                    notificationsCacheLimit = notificationsCacheCountLimit?.toInt(),
                    notificationsTtlSeconds = notificationsCacheExpirationInterval?.toInt(),
                    updateConfigPeriodSeconds = updateConfigInterval?.toInt(),
                    pauseBeforeNextConfigUpdateAttemptSeconds = fetchConfigOnStateUpdateDebounceInterval?.toInt(),
                    availabilityCheckPeriodSeconds = availabilityCheckInterval?.toInt(),
                    availabilityFullCheckPeriodSeconds = availabilityFullCheckInterval?.toInt(),
                    strategies = availabilityCheckStrategy?.toApiStrategy()?.let(::listOf),
                    detailedReportIntervalSeconds = availabilityReportInterval?.toInt(),
                ),
                proxyList = mobProxies.toList()
            )
        }

internal fun ProxyData.toApiRequest() = toApiNamedRequest("mob")

/**
 * The host is read from baseUrl. A URL with no authority part, such as a bare path, gives a null
 * host, and the !! then throws NullPointerException.
 */
internal fun ProxyData.toApiNamedRequest(apiName: String) =
    MobProxy(
        apiName = apiName,
        proxyId = id,
        baseUrl = endpoint.baseUrl,
        host = Uri.parse(endpoint.baseUrl).host!!,
        baseUrlIp = endpoint.baseUrlIp,
    )
