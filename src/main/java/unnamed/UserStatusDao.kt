package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.stickerDao): the users' statuses, one row a user. */
abstract class UserStatusDao {
    /** The stored status of the user [guid], or null when none is stored. */
    abstract fun getByGuid(guid: String): UserStatusEntity?

    /** Stores the user's status, replacing the stored one. */
    abstract fun save(status: UserStatusEntity)
}
