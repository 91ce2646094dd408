package unnamed

import android.os.Build

import com.yandex.messaging.base.util.AndroidVersion

/**
 * Handles correct versions resolving
 */
object AndroidVersionResolver {
    /**
     * Maps an API level to its version; unknown levels above the latest known one
     * give [AndroidVersion.FUTURE], other unknown levels [AndroidVersion.UNKNOWN].
     */
    fun fromApiLevel(apiLevel: Int): AndroidVersion =
        AndroidVersion.values().find { it.api == apiLevel } ?: if (apiLevel > latestVersion().api) {
            // Reached only without an exact match, for example one level above the highest known
            // api.
            AndroidVersion.FUTURE
        } else {
            // Covers unmatched levels at or below the latest known api, including gaps and
            // negative values.
            AndroidVersion.UNKNOWN
        }

    fun currentVersion(): AndroidVersion = fromApiLevel(Build.VERSION.SDK_INT)

    /**
     * Returns true if current Android version is greater or equal to the requirement.
     * Comparison done via API level number.
     */
    fun isAtLeast(requirement: AndroidVersion): Boolean = currentVersion().api >= requirement.api

    /**
     * Returns true if current Android version is lower than the requirement.
     * Comparison done via API level number.
     */
    fun isBefore(requirement: AndroidVersion): Boolean = currentVersion().api < requirement.api

    /**
     * Latest known version, [AndroidVersion.FUTURE] excluded.
     */
    private fun latestVersion(): AndroidVersion = AndroidVersion.values().filterNot {
        // FUTURE is left out so it cannot become the maximum itself; with no other entries,
        // UNKNOWN is returned.
        it == AndroidVersion.FUTURE
    }.maxByOrNull { it.api } ?: AndroidVersion.UNKNOWN
}
