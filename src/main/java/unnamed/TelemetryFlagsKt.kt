/*
 * Reads the telemetry feature flag from the given SharedPreferences, treating a missing key as
 * disabled.
 */
package unnamed

import android.content.SharedPreferences

import com.yandex.payment.sdk.xflags.FeatureFlag

internal fun isTelemetryEnabled(
    defaultSharedPreferences: SharedPreferences
): Boolean =
    readTelemetryFlag(defaultSharedPreferences)

private fun readTelemetryFlag(
    defaultSharedPreferences: SharedPreferences
) = defaultSharedPreferences.getBoolean(
    FeatureFlag.TELEMETRY_FLAG.key,
    false
)
