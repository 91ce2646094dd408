package unnamed

/** The settings screens' configuration, as the theme settings read it. */
interface SettingsConfiguration {
    fun settings(): Settings

    interface Settings {
        /** The account may change the app's theme (the settings show the theme entry). */
        fun accountAccesses(): Boolean
    }
}
