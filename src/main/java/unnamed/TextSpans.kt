package unnamed

/**
 * Finds the marked-up parts of a message's text: mentions (`@` and the user's guid, as message
 * texts carry them) and bot commands (`/` and the command's name, at the start of a word).
 */
object TextSpans {
    private val MENTION = Regex("@([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})")
    private val BOT_COMMAND = Regex("(?<![\\w/])/([A-Za-z0-9_]+)")

    /** A mention of the user [guid] over [start] until [end] in the text. */
    data class Mention(val guid: String, val start: Int, val end: Int)

    fun mentions(text: CharSequence): List<Mention> =
        MENTION.findAll(text).map { Mention(it.groupValues[1], it.range.first, it.range.last + 1) }.toList()

    fun botCommands(text: CharSequence): List<BotCommandSpan> =
        BOT_COMMAND.findAll(text).map { BotCommandSpan(it.value, it.range.first, it.range.last + 1) }.toList()
}
