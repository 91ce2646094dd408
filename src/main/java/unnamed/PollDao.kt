package unnamed

import com.yandex.messaging.domain.poll.PollVoteEntity

/** One of the messenger database's DAOs (MessagingDatabase.pollDao): the votes not yet confirmed by the backend. */
abstract class PollDao {
    /** Stores the vote (replacing one in the same message); the row id, or -1 when it could not be stored. */
    abstract fun insert(vote: PollVoteEntity): Long

    /** Removes the vote cast in the message; the number of rows removed. */
    abstract fun delete(chatId: String, timestamp: Long): Int

    abstract fun getAll(): List<PollVoteEntity>
}
