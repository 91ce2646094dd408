/*
 * Keeps a scheme objects version in SharedPreferences, reading -1 when it is unset, and upgrade
 * raises it to 8.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class SchemeVersionStore(
    private val preferences: SharedPreferences
) {

    fun getSchemeObjectsVersion(): Int {
        return preferences.getInt("no_scheme_objects_version", -1)
    }

    fun upgrade() {
        val schemeObjectsVersion = getSchemeObjectsVersion()
        // A stored value above 8 fails the check. At exactly 8 nothing is written; any lower
        // value, for example -1, is replaced by 8.
        Assert.check(schemeObjectsVersion <= 8)
        if (schemeObjectsVersion == 8) return

        preferences.edit {
            putInt("no_scheme_objects_version", 8)
        }
    }
}
