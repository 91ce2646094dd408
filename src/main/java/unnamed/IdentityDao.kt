package unnamed

/** One of the messenger database's DAOs (MessagingDatabase.identityDao): whose cache this is. */
abstract class IdentityDao {
    /** The account type the cache belongs to ("U" a user, "Lu" a limited user, ...). */
    abstract val tableName: String
}
