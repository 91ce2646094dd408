/*
 * Tracks poll votes that await server confirmation, both in the database and in a memory map keyed
 * by chat id and timestamp. Each change is published as an event saying whether the vote is
 * pending. Saves and deletes write to the database first. They update the map and send an event
 * only when a row actually changed.
 */
package com.yandex.messaging.domain.poll

import com.yandex.messaging.core.db.MessagingDatabase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import java.util.concurrent.ConcurrentHashMap

internal class PollPendingVotesRepository(
    appDatabase: MessagingDatabase
) {
    private val pendingVotesDao = appDatabase.pollDao
    private val pendingVotes = ConcurrentHashMap<Pair<String, Long>, PollMessageVote>()

    // Used as pub-sub mechanism
    private val updateEvents = MutableSharedFlow<PendingVoteState>(
        replay = 1000,
        extraBufferCapacity = 1000,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun PollVoteEntity.toPollKey(): Pair<String, Long> =
        chatId to timestamp

    private fun PollMessageVote.toPollKey(): Pair<String, Long> =
        chatId to timestamp

    private fun MutableSharedFlow<PendingVoteState>.emitUpdate(
        chatId: String,
        timestamp: Long,
        isPending: Boolean
    ): Boolean {
        return tryEmit(PendingVoteState(chatId, timestamp, isPending))
    }

    fun savePendingVote(vote: PollMessageVote): Boolean {
        val rowId = pendingVotesDao.insert(
            PollVoteEntity(
                vote.timestamp,
                vote.chatId,
                encodePositions(vote.positions),
                vote.type.protocolValue,
                vote.refTimestamp,
                vote.refChatId
            )
        )

        // A row id of -1 means the insert failed; in that case nothing is cached or emitted, and
        // false is returned.
        if (rowId != -1L) {
            pendingVotes[vote.toPollKey()] = vote
            updateEvents.emitUpdate(vote.chatId, vote.timestamp, true)
        }

        return rowId != -1L
    }

    fun deletePendingVote(chatId: String, timestamp: Long) {
        val deletedCount = pendingVotesDao.delete(chatId, timestamp)

        // When no row is deleted, as with a second delete of the same vote, the map is left alone
        // and no event is sent.
        if (deletedCount > 0) {
            pendingVotes.remove(chatId to timestamp)
            updateEvents.emitUpdate(chatId, timestamp, false)
        }
    }

    /**
     * Yields isPending values for one chat id and timestamp pair, starting with any replayed
     * states for that pair.
     */
    fun updates(chatId: String, timestamp: Long): Flow<Boolean> {
        return updateEvents.filter { it.chatId == chatId && it.timestamp == timestamp }.map { it.isPending }
    }

    fun loadPendingVotes() {
        // Fills the map from stored rows and overwrites keys that are already present; no update
        // events are sent.
        pendingVotes.putAll(pendingVotesDao.getAll().map { it.toPollKey() to PollMessageVote.fromEntity(it) })
    }

    private data class PendingVoteState(
        val chatId: String,
        val timestamp: Long,
        val isPending: Boolean
    )
}
