/*
 * Holds a nullable language code together with the list of supported language codes.
 */
package unnamed

data class TranslatorConfig(
    val languageCode: String?,
    val supportedLanguageCodes: List<String>,
)
