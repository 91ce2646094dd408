/*
 * Sets the timestamp, previous timestamp and history id of incoming ephemeral messages from what
 * the messaging database already holds. It also decides whether an ephemeral update should be
 * dropped. handleEphemeral changes the Message in place. A payload that is already stored reuses
 * its saved positions. Otherwise the message is anchored after its previous message or after the
 * chat's last message, and its timestamp is set one past the largest ephemeral timestamp from that
 * anchor. shouldIgnore reports and rejects updates for unknown payloads and versions that are not
 * newer than the stored one.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.entities.Message

class EphemeralMessageHandler(
    private val appDatabase: com.yandex.messaging.core.db.MessagingDatabase,
    private val moshi: Moshi,
    private val analytics: MessengerAnalytics
) {

    private val logger = EphemeralLogger("Ephemeral")

    private val chatDao = appDatabase.messageDao
    private val ephemeralDao = appDatabase.ephemeralDao

    /**
     * Scans every row of the cursor and keeps the largest timestamp among ephemeral rows. Because
     * it starts at -1, a result of zero or less comes back as null. Example: ephemeral rows at 5
     * and 7 with a non-ephemeral row at 9 give 7.
     */
    private fun ChatCursor.maxTimestamp(): Long? {
        var res = -1L
        if (moveToFirst()) {
            do {
                if (isEphemeral() && getTimestamp() > res) {
                    res = getTimestamp()
                }
            } while (moveToNext())
        }
        return if (res > 0) {
            res
        } else {
            null
        }
    }

    fun handleEphemeral(chat: PersistentChat, msg: Message) {
        // When msg.isEphemeral is false the message is returned untouched.
        if (!msg.isEphemeral) {
            return
        }

        val chatId = chat.internalId

        val oldTs = msg.timestamp
        val prevTs = msg.prevTimestamp

        logger.log(
            """
            |before handle ephemeral message: ts = $oldTs, prevTs = $prevTs,
            |text = ${msg.payload?.text}, payloadId = ${msg.payload?.payloadId}
        """.trimMargin()
        )

        // A payload id already stored for this chat means the message replaces it. The message
        // keeps the stored positions and handling stops here.
        var existedEphemeralMessage = msg.payload?.payloadId?.let {
            ephemeralDao.findByPayloadId(chat.internalId, it)
        }

        if (existedEphemeralMessage != null) {
            logger.log("existed ephemeral message will be updated")
            msg.timestamp = existedEphemeralMessage.timestamp
            msg.prevTimestamp = existedEphemeralMessage.prevTimestamp
            msg.historyId = existedEphemeralMessage.historyId
            return
        }

        // Uses the first history id whose timestamp equals prevTs, or 0 when none matches.
        val prev = chatDao.findHistoryIdsByTimestamp(chatId, prevTs).firstOrNull()
        if (prev != null) {
            msg.historyId = prev
        } else {
            msg.historyId = 0
        }

        val isFirstTs = prevTs == 0L

        // Without a known previous message the ephemeral one is attached after the last message
        if (isFirstTs || prev == null) {
            val lastMessageInChat = chatDao.findLastHistoryId(chatId)
            val lastSent = lastMessageInChat ?: 0L

            // A missing summary counts as not ephemeral.
            val isLast = chatDao.findSummary(chatId, lastSent)?.let {
                return@let StoredMessageFlags.isEphemeral(it.flags)
            } ?: false

            // When the chat's last message is itself ephemeral, the anchor becomes the chat's
            // first history id instead of the last one.
            msg.prevTimestamp = if (isLast) {
                val min = chatDao.findFirstHistoryId(chatId)
                min ?: 0L
            } else {
                lastSent
            }

            logger.log(
                """
                ephemeral will added after last message,
                havePrevTs = ${prev != null},
                lastSentMessageTs = $lastSent,
                isLastMessageEphemeral = $isLast
            """.trimIndent(), 1
            )

            // In this branch the history id chosen above is replaced by the chat's seen timestamp,
            // or 0 when there is none.
            msg.historyId = appDatabase.chatDao.getChatSeenTimestamp(chatId) ?: 0
        }

        val start = msg.prevTimestamp

        val cursor = ChatCursor(chatDao.queryFrom(chatId, start), moshi)
        val maxTs = cursor.maxTimestamp()
        // Example: a start of 100 with ephemeral rows at 101 and 103 gives 104. With no ephemeral
        // rows it gives 101.
        val ts = (maxTs ?: start) + 1
        cursor.close()

        msg.timestamp = ts

        logger.log(
            """
            after handle ephemeral message: ts = $ts,
            prevTs = ${msg.prevTimestamp}, text = ${msg.payload?.text}
        """.trimIndent()
        )
    }

    fun shouldIgnore(chat: PersistentChat, msg: Message): Boolean {
        // A missing payload id counts as not stored.
        val isUpdatingUnexisted = msg.payload?.payloadId?.let {
            !ephemeralDao.hasMessage(chat.internalId, it)
        } ?: true

        // Version 1 may create a new message, but any higher version needs a stored one.
        if (isUpdatingUnexisted && msg.version > 1) {
            // kotlin.collections.mapOf is named in full because this package declares its own
            // mapOf, which returns an ArrayMap.
            analytics.reportEvent(
                "tech_ephemeral_message_ignored",
                kotlin.collections.mapOf(
                    "reason" to "updating unexisted message",
                    "prevTs" to msg.prevTimestamp,
                    "chatId" to chat.chatId,
                    "payloadId" to msg.payload?.payloadId
                )
            )
            return true
        }

        // Gives -1 when nothing is stored, so any version passes. Example: a stored version 3
        // ignores incoming 3 and keeps incoming 4.
        val currentVersion = msg.payload?.payloadId?.let {
            ephemeralDao.findByPayloadId(chat.internalId, it)?.version
        } ?: -1L

        if (currentVersion >= msg.version) {
            analytics.reportEvent(
                "tech_ephemeral_message_ignored",
                kotlin.collections.mapOf(
                    "reason" to "new version less than existed",
                    "prevTs" to msg.prevTimestamp,
                    "chatId" to chat.chatId,
                    "payloadId" to msg.payload?.payloadId,
                    "current_version" to currentVersion,
                    "new_version" to msg.version
                )
            )
            return true
        }

        return false
    }
}
