package unnamed

/** Muted users; and the threads' info (ChatThreadSync reads it here). */
abstract class MuteDao {
    abstract fun isMuted(userId: String): Boolean

    /** The thread chat's info, or null when it is not a stored chat. */
    abstract fun getThreadInfo(threadInternalId: Long): ThreadInfo?
}
