/*
 * Decides whether Yadisk loading is allowed for one chat, after checking the chat's support-bot
 * and stub flags against the flags stored in the database. Stored values win over the in-memory
 * chat values when they exist. Each mismatch is reported to the debug helper, and fails an
 * assertion when assertions are enabled. The decision comes from the loading policy, which gets
 * personal info, namespace data, the team environment and whether the account has a uid.
 */
package unnamed

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.internal.storage.CacheStorage

class ChatStateSynchronizer(
    private val persistentChat: PersistentChat,
    private val messengerEnvironment: MessengerEnvironment,
    private val yaDiskUploadRule: YadiskLoadingPolicy,
    private val credentials: Credentials,
    private val appDatabase: MessagingDatabase,
    private val yaDiskSendDebugHelper: YaDiskSendDebugHelper,
    private val cacheStorage: CacheStorage
) {
    fun syncChatFlags(): Boolean {
        val chatWithSupportBot = persistentChat.isChatWithSupportBot
        val addresseeId = persistentChat.addresseeId
        // Null when there is no addressee, no matching row or no flags; the in-memory value is
        // then used.
        val flags = addresseeId?.let { appDatabase.chatDao.findChatByAddresseeId(it)?.flags?.let(ChatFlags::isChatWithSupportBot) }
        val isStub = persistentChat.isStub
        val chatEntity = appDatabase.chatDao.findChatByChatId(persistentChat.chatId)
        val isStubFlag = chatEntity?.flags?.let { ChatFlags.isStub(it) }
        if (flags != null && chatWithSupportBot != flags) {
            yaDiskSendDebugHelper.reportSupportBotMismatch(persistentChat, chatWithSupportBot, flags)
            if (Assertions.isEnabled()) {
                Assertions.fail("Not consistent state of isChatWithSupportBot $chatWithSupportBot != $flags")
            }
        }
        if (isStubFlag != null && isStub != isStubFlag) {
            yaDiskSendDebugHelper.reportStubMismatch(persistentChat, isStub, isStubFlag)
            if (Assertions.isEnabled()) {
                Assertions.fail("Not consistent state of isStub $isStub != $isStubFlag")
            }
        }
        // Stored values take precedence: if the in-memory isStub is true but the stored flags say
        // false, the policy gets false.
        val result = yaDiskUploadRule.canLoadYadisk(
            cacheStorage.queryPersonalInfo(),
            persistentChat.chatId,
            isStubFlag ?: isStub,
            flags ?: chatWithSupportBot,
            persistentChat.isSystemNamespace,
            persistentChat.namespaceKind,
            messengerEnvironment.isTeam,
            credentials.account.uid != null
        )
        // Only chats without an addressee are reported as synced, and only when loading is
        // allowed.
        if (result && persistentChat.addresseeId == null) {
            yaDiskSendDebugHelper.onChatSynced(persistentChat)
        }
        return result
    }
}
