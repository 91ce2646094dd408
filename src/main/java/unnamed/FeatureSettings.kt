package unnamed

/** The chat features' settings, as TranslationsSettingsFactory builds them: the translations' default, if any. */
data class FeatureSettings(
    val translationsFeatures: TranslationsDefaults? = null,
)
