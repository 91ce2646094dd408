package unnamed

import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Emotion
import ru.yandex.speechkit.Language
import ru.yandex.speechkit.Voice

/**
 * Each parser returns null when its argument is missing. Numeric arguments accept any Number, and
 * a timeout of 1.9 becomes 1.
 */
object SpeechArgumentsParser {

    /**
     * Returns a parsed autoplaying value from [call]
     */
    fun parseAutoPlaying(call: MethodCall): Boolean? = call.argument<Boolean>("autoPlaying")

    /**
     * Returns a parsed emotion value from [call]
     */
    fun parseEmotion(call: MethodCall): Emotion? {
        // Any other string, or a missing one, gives null.
        return when(call.argument<String>("emotion")) {
            "good" -> Emotion.GOOD
            "evil" -> Emotion.EVIL
            "neutral" -> Emotion.NEUTRAL
            else -> null
        }
    }

    /**
     * Returns a parsed language value from [call]
     */
    fun parseLanguage(call: MethodCall): Language? {
        val languageMap = call.argument<Map<*, *>>("language")
        // A missing map or a non-string code yields null.
        return (languageMap?.get("code") as? String)?.let { code -> Language.of(code) }
    }

    /**
     * Returns a parsed request timeout value from [call]
     */
    fun parseRequestTimeoutMs(call: MethodCall): Long? = call.argument<Number>("requestTimeoutMs")?.toLong()

    /**
     * Returns a parsed speed from [call]
     */
    fun parseSpeed(call: MethodCall): Float? = call.argument<Number>("speed")?.toFloat()

    /**
     * Returns a parsed uni proxy URL from [call]
     */
    fun parseUniProxyUrl(call: MethodCall): String? = call.argument<String>("uniProxyUrl")

    /**
     * Returns a parsed voice value from [call]
     */
    fun parseVoice(call: MethodCall): Voice? = call.argument<String>("voice")?.let(::Voice)
}
