/*
 * Holds voice message settings, with every field defaulting to empty or false.
 */
package unnamed

class VoiceMessagesSettings(
    val enableVoiceMessagesForBots: List<String> = listOf(),
    val enableVoiceMessagesGroupNs: List<Int> = listOf(),
    private val disableVoiceRecognition: Boolean = false
)
