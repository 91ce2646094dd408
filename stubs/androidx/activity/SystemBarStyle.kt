// Stand-in for androidx.activity's SystemBarStyle (an AAR, not served): the scrim colours of a system bar.
package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources

class SystemBarStyle private constructor(
    val lightScrim: Int,
    val darkScrim: Int,
    val detectDarkMode: (Resources) -> Boolean,
) {
    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    companion object {
        fun auto(
            lightScrim: Int,
            darkScrim: Int,
            detectDarkMode: (Resources) -> Boolean = { resources ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            },
        ) = SystemBarStyle(lightScrim, darkScrim, detectDarkMode)

        fun dark(scrim: Int) = SystemBarStyle(scrim, scrim) { true }

        fun light(scrim: Int, darkScrim: Int) = SystemBarStyle(scrim, darkScrim) { false }
    }
}
