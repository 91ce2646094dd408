package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.counterDao): the stored counters row. */
abstract class CounterDao {
    /** The counters row, or null when none is stored yet. */
    abstract fun getStats(): Stats?

    abstract fun updateStats(messages: Int, threads: Int, unseen: Int)

    /** Messages in all, unread messages, unread chats. */
    data class Stats(val messages: Int, val threads: Int, val unseen: Int)
}
