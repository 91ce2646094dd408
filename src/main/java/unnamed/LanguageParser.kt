package unnamed

import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Language

/** The recognition language from a call's "language" argument (a tag such as "ru-RU"), if given. */
object LanguageParser {
    fun parseLanguage(call: MethodCall): Language? = call.argument<String>("language")?.let { Language.of(it) }
}
