package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Records that the profile's cache was filled by a sync (BootstrapSyncer marks it after a bootstrap answer was
 * stored): whether that sync ran without a bootstrap (the NoBootstrap experiment's mode).
 */
class NoBootstrapStateResolver(private val preferences: SharedPreferences) {
    fun markBootstrapped(withoutBootstrap: Boolean) {
        preferences.edit { putBoolean(KEY, withoutBootstrap) }
    }

    private companion object {
        const val KEY = "bootstrapped_without_bootstrap"
    }
}
