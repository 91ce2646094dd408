/*
 * Returns the default SharedPreferences for a context through androidx PreferenceManager; the
 * class itself holds no state.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class DefaultPreferencesProvider {
    fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
