package unnamed

import android.content.SharedPreferences
import dagger.Lazy

/**
 * The preferences store that PreferencesDbFactory builds (written from that factory, which only
 * constructs it): its cache dependency, taken lazily, and the preferences.
 */
class PreferencesDb(
    private val cacheModel: Lazy<PreferencesDbDependency>,
    private val prefs: SharedPreferences,
)
