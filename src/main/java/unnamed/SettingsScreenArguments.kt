/*
 * Carries the settings screen's optional source in a Bundle under "source"; a null bundle gives a
 * null source.
 */
package unnamed

import android.os.Bundle

/** Arguments of the settings screen. */
class SettingsScreenArguments(val source: String? = null) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_SOURCE, source) }

    companion object {
        private const val KEY_SOURCE = "source"

        @JvmStatic
        fun fromBundle(bundle: Bundle?): SettingsScreenArguments = SettingsScreenArguments(bundle?.getString(KEY_SOURCE))
    }
}
