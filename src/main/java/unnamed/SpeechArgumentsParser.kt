package unnamed

import android.speech.tts.Voice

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
    fun parseAutoPlaying(call: fY2): Boolean? = call.a<Boolean>("autoPlaying")

    /**
     * Returns a parsed emotion value from [call]
     */
    fun parseEmotion(call: fY2): Emotion? {
        // Any other string, or a missing one, gives null.
        return when(call.a<String>("emotion")) {
            "good" -> Emotion.GOOD
            "evil" -> Emotion.EVIL
            "neutral" -> Emotion.NEUTRAL
            else -> null
        }
    }

    /**
     * Returns a parsed language value from [call]
     */
    fun parseLanguage(call: fY2): Language? {
        val languageMap = call.a<Map<*, *>>("language")
        // A missing map or a non-string code yields null.
        return (languageMap?.get("code") as? String)?.let { code -> Language(code) }
    }

    /**
     * Returns a parsed request timeout value from [call]
     */
    fun parseRequestTimeoutMs(call: fY2): Long? = call.a<Number>("requestTimeoutMs")?.toLong()

    /**
     * Returns a parsed speed from [call]
     */
    fun parseSpeed(call: fY2): Float? = call.a<Number>("speed")?.toFloat()

    /**
     * Returns a parsed uni proxy URL from [call]
     */
    fun parseUniProxyUrl(call: fY2): String? = call.a<String>("uniProxyUrl")

    /**
     * Returns a parsed voice value from [call]
     */
    fun parseVoice(call: fY2): Voice? = call.a<String>("voice")?.let(::Voice)
}
