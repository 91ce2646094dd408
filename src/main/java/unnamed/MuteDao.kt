package unnamed

/** Muted users. */
abstract class MuteDao {
    abstract fun isMuted(userId: String): Boolean
}
