/*
 * Builds FeatureSettings whose translations entry is TranslationsDefaults.DISABLED when
 * translation is restricted, and null otherwise.
 */
package unnamed

@java.lang.Deprecated
object TranslationsSettingsFactory {

    fun buildSettings(
            translationsFeatures: TranslationAvailability,
    ): FeatureSettings {
        return FeatureSettings(
                translationsFeatures = TranslationsDefaults.DISABLED.takeIf { translationsFeatures.isTranslationRestricted() },
        )
    }
}
