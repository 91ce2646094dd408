package unnamed

import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Language

/** Reads the recognition language Dart sends as `{"language": {"code": "ru-RU"}}`. */
object LanguageParser {
    fun parseLanguage(call: MethodCall): Language? {
        val languageMap = call.argument<Map<*, *>>("language")
        // A missing map or a non-string code yields null.
        return (languageMap?.get("code") as? String)?.let { code -> Language(code) }
    }
}
