package unnamed

import com.yango.driver.beta.R

/** The theme resources the messenger screens use for each theme choice. */
object ThemeResIds {
    @JvmField val light: Int = R.style.Messaging_Theme_Light
    @JvmField val dark: Int = R.style.Messaging_Theme_Dark
    @JvmField val unspecified: Int = R.style.Messaging_Theme_System
    @JvmField val fallbackLight: Int = light
    @JvmField val fallbackDark: Int = dark
    @JvmField val fallbackDefault: Int = unspecified
}
