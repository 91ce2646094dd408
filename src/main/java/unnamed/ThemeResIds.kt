package unnamed

/** The theme resources the messenger screens use for each theme choice. */
object ThemeResIds {
    @JvmField val light: Int = android.R.style.Theme_Material_Light_NoActionBar
    @JvmField val dark: Int = android.R.style.Theme_Material_NoActionBar
    @JvmField val unspecified: Int = android.R.style.Theme_DeviceDefault_DayNight
    @JvmField val fallbackLight: Int = light
    @JvmField val fallbackDark: Int = dark
    @JvmField val fallbackDefault: Int = unspecified
}
