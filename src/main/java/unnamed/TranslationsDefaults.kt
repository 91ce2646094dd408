package unnamed

/** The translations' default that FeatureSettings carries (TranslationsSettingsFactory names DISABLED). */
enum class TranslationsDefaults {
    DISABLED,
}
