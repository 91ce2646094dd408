package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.taskDao): the threads and their members. */
abstract class TaskDao {
    abstract fun deleteAllThreads()

    abstract fun deleteAllMembers()

    abstract fun deleteThread(threadInternalId: Long)

    abstract fun deleteMembers(threadInternalId: Long)

    abstract fun findThread(threadInternalId: Long): ThreadUpdate?

    abstract fun getMemberIds(threadInternalId: Long): List<Long>

    abstract fun insertMembers(members: List<ThreadMember>)

    abstract fun insertThread(thread: ThreadUpdate)

    /** The chat ids of the stored threads. */
    abstract fun getChatIds(): List<String>
}
