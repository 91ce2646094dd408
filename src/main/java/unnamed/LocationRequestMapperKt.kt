/*
 * Translates provider configuration into AndroidLocationUpdatesRequest objects through the library
 * factory. The three internal functions are thin entry points that delegate to private builders.
 * Both builders convert millisecond numbers to Duration, keep unset optional settings as null, and
 * share one discard-config conversion. Plain Android sources go through create with a mapped
 * provider type. The fused config goes through createWithProviderOrder with a quality level.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.FusedPriority
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationProviderType
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationUpdatesRequest
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationUpdatesRequestFactory

internal fun InputSource.AndroidSource.toProviderType(): AndroidLocationProviderType {
  return asProviderType()
}

internal fun ProviderConfig.Android.toLocationRequest(
  source: InputSource.AndroidSource,
): AndroidLocationUpdatesRequest {
  return buildLocationRequest(source)
}

internal fun ProviderConfig.Fused.toFusedLocationRequest(): AndroidLocationUpdatesRequest {
  return buildFusedLocationRequest()
}

/**
 * The when has no else, so every AndroidSource object must be listed. Adding a new source to the
 * hierarchy stops compilation until it is mapped here.
 */
private fun InputSource.AndroidSource.asProviderType(): AndroidLocationProviderType {
  return when (this) {
    InputSource.AndroidSource.GpsSource -> AndroidLocationProviderType.GPS
    InputSource.AndroidSource.NetworkSource -> AndroidLocationProviderType.NETWORK
    InputSource.AndroidSource.PassiveSource -> AndroidLocationProviderType.PASSIVE
    InputSource.AndroidSource.FusedSource -> AndroidLocationProviderType.FUSED
  }
}

/**
 * Each nullable millisecond limit stays null when unset. Log parameters exist only when
 * throttleLoggingMs is set; otherwise maxDiscardExamplesByReason is not used. Example:
 * throttleLoggingMs 5000 gives a 5-second log interval.
 */
private fun AndroidProviderDiscardConfig.toLocationSettings(): AndroidLocationUpdatesRequest.DiscardConfig {
  return AndroidLocationUpdatesRequest.DiscardConfig(
    allowMock = allowMock,
    maxRealtimeAge = maxLocationAgeRealtimeMs?.milliseconds,
    maxRealtimeAheadOfTime = maxLocationAheadOfTimeRealtimeMs?.milliseconds,
    logParams = throttleLoggingMs?.let { throttle ->
      AndroidLocationUpdatesRequest.DiscardConfig.LogParams(
        interval = throttle.toLong().milliseconds,
        maxExamplesByReason = maxDiscardExamplesByReason,
      )
    },
  )
}

/**
 * A restart policy is built only when retryTimeoutMs is set, and only then is retryDelayMs used,
 * as its delay. Example: retryTimeoutMs 30000 with retryDelayMs 1000 restarts after a 30-second
 * timeout with a 1-second delay. A null minDistanceM leaves minDistance null.
 */
private fun ProviderConfig.Android.buildLocationRequest(
  source: InputSource.AndroidSource,
): AndroidLocationUpdatesRequest {
  return AndroidLocationUpdatesRequestFactory.create(
    providerType = source.asProviderType(),
    interval = intervalMs.milliseconds,
    minDistance = minDistanceM?.let { with(Distance) { it.meters } },
    restartOnTimeout = retryTimeoutMs?.let { timeout ->
      AndroidLocationUpdatesRequest.RestartOnTimeout(
        timeout = timeout.toLong().milliseconds,
        delay = retryDelayMs.milliseconds,
      )
    },
    discardConfig = discardConfig.toLocationSettings(),
    includePassive = includePassive,
  )
}

private fun ProviderConfig.Fused.buildFusedLocationRequest(): AndroidLocationUpdatesRequest {
  return AndroidLocationUpdatesRequestFactory.createWithProviderOrder(
    interval = intervalMs.milliseconds,
    minDistance = minDistanceM?.let { with(Distance) { it.meters } },
    fastestInterval = fastestIntervalMs?.milliseconds,
    quality = when (priority) {
      FusedPriority.HIGH_ACCURACY -> AndroidLocationUpdatesRequest.Quality.HIGH_ACCURACY
      FusedPriority.BALANCED -> AndroidLocationUpdatesRequest.Quality.BALANCED_POWER_ACCURACY
      FusedPriority.LOW_POWER -> AndroidLocationUpdatesRequest.Quality.LOW_POWER
      FusedPriority.NO_POWER -> AndroidLocationUpdatesRequest.Quality.PASSIVE
    },
    preferHms = preferHms,
    allowLocationManager = allowLm,
    discardConfig = discardConfig.toLocationSettings(),
  )
}
