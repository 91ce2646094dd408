package unnamed

class SettingsResolver {
    /**
     * Resolves settings for a given [Configuration].
     *
     * @param configuration The configuration from which to resolve the settings.
     * @return The resolved settings, or a new instance of [Settings] if the configuration does not contain any settings.
     */
    fun resolveSettings(configuration: Configuration): Settings {
        // Never returns null: a missing settings value yields a fresh default Settings on each
        // call.
        return configuration.settings ?: Settings()
    }
}
