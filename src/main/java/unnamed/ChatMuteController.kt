/*
 * Base class whose setMute clears the chat's cache, runs the subclass mute update, then passes the
 * returned version to Assertions.checkVersion with -1.
 */
package unnamed

internal abstract class ChatMuteController {
    protected abstract fun clearCache(chatId: String)

    abstract fun getSettings(chatId: String): ChatSettings

    protected abstract fun updateMute(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?): Long

    fun setMute(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?) {
        clearCache(chatId)
        val r = updateMute(chatId, mute, muteMentions, version)
        Assertions.checkVersion(-1, r)
    }
}
